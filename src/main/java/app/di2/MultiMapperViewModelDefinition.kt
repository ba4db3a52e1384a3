/*
 * Builds a SendMoneyViewModel from seven dependencies: the crypto, cloud and card sources, three
 * mappers, and the UserManager.
 */
package app.di2

import app.data.repository.CardRepository
import app.data.repository.CloudSourceHolder
import app.data.repository.CryptoRepository
import app.user.UserManager
import com.landarix.nagapay.presentation.entity.mapper.CardMapper
import com.landarix.nagapay.presentation.entity.mapper.CryptoWalletMapper
import com.landarix.nagapay.presentation.entity.mapper.SendMoneyTransactionMapper
import org.koin.core.definition.Definition
import sendMoney.SendMoneyViewModel

/**
 * Arguments are positional and must follow the constructor order; each mapper has its own type, so
 * each get resolves a separate definition and fails if it is missing.
 */
val MultiMapperViewModelDefinition: Definition<SendMoneyViewModel> = {
    SendMoneyViewModel(
        get<CryptoRepository>(),
        get<CloudSourceHolder>(),
        get<CardRepository>(),
        get<CardMapper>(),
        get<CryptoWalletMapper>(),
        get<SendMoneyTransactionMapper>(),
        get<UserManager>()
    )
}
