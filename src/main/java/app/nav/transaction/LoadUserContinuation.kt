package app.nav.transaction

// Asks the backend whether a user with the given id exists.
suspend fun loadUser(viewModel: TransactionDetailsViewModel, userId: String) =
    viewModel.profileRepository.dataSource.getUser(userId)
