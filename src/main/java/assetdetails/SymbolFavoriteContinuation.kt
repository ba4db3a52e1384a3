/*
 * Sets the favorite flag for the screen's symbol through the cloud data source.
 */
package assetdetails

suspend fun AssetDetailsViewModel.symbolFavorite(flag: Boolean) =
	tradingRepository.cloudDataSource.setSymbolFavorite(args.symbol.symbol, flag)
