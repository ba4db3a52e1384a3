/*
 * Saves KYC answers through the repository, adding the view model's regulation id and
 * includeInactive flag.
 */
package app.galnevan

internal suspend fun GalneVanViewModel.saveKycAnswers(
    version: Int,
    answers: List<Pair<String, String>>,
) = profileRepository.dataSource.saveGalneVan(regulation.id, includeInactive, version, answers)
