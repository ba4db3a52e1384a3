/*
 * Maps the category and subcategory keys that come with a transaction onto a fixed set of
 * constants. Each constant carries a string resource for its label and an emoji icon. Many
 * constants share one label resource and differ only in subcategory and icon, so the label names
 * the broad group and the icon shows the detail. The companion's fromKey is the only path from raw
 * keys to a constant, and its result depends on declaration order.
 */
package com.landarix.nagapay.presentation.entity

import com.landarix.nagapay.R

/**
 * Callers read resId and icon for display. categoryKey and subcategoryKey are private and are read
 * only by fromKey. A constant with an empty subcategoryKey can be reached only through its
 * category key, because fromKey never looks up an empty subcategory.
 */
enum class TransactionCategory(val resId: Int, private val categoryKey: String, private val subcategoryKey: String, val icon: String) {
    ATM(R.string.tx_atm, "atm", "", "🏧"),
    /**
     * BANK_TRANSFER_EUR and BANK_TRANSFER_GBP share a category key. A bank_transfer category with
     * a missing or unknown subcategory therefore resolves to EUR, because EUR is declared first.
     */
    BANK_TRANSFER_EUR(R.string.tx_bank_transfer, "bank_transfer", "eur", "🏦"),
    BANK_TRANSFER_GBP(R.string.tx_bank_transfer, "bank_transfer", "gbp", "🏦"),
    /**
     * Five constants share the non_pos_transactions category. A category-only match on it yields
     * BANK_TRANSFERS, the first of them in declaration order. CURRENCY_EXCHANGE,
     * INTERNAL_TRANSFERS, TRADING and TRANSFERS are reached only through their subcategory keys.
     */
    BANK_TRANSFERS(R.string.tx_bank_transfers, "non_pos_transactions", "bank_transfers", "🏦"),
    BOOKS(R.string.tx_books, "books", "", "📚"),
    BUDGET(R.string.tx_budget, "budget", "", "🏛"),
    CAR_RENTAL(R.string.tx_car_rental, "car_rental", "", "🚗"),
    /**
     * In grouped categories the first declared constant is the fallback when the subcategory is
     * missing or unknown, so clothes with no subcategory gives CLOTHES_MEN.
     */
    CLOTHES_MEN(R.string.tx_clothes, "clothes", "clothes_men", "👔"),
    CLOTHES_WOMEN(R.string.tx_clothes, "clothes", "clothes_women", "👗"),
    CLOTHES_SHOES(R.string.tx_clothes, "clothes", "clothes_shoes", "👞"),
    CURRENCY_EXCHANGE(R.string.tx_currency_exchange, "non_pos_transactions", "currency_exchange", "🔄"),
    DUTY_FREE(R.string.tx_duty_free, "duty_free", "", "✈️"),
    ENTERTAINMENT_TV(R.string.tx_entertainment, "entertainment", "entertainment_tv", "📺️"),
    ENTERTAINMENT_GUITAR(R.string.tx_entertainment, "entertainment", "entertainment_guitar", "🎸️"),
    ENTERTAINMENT_MUSIC(R.string.tx_entertainment, "entertainment", "entertainment_music", "🎧"),
    ENTERTAINMENT_GAMES(R.string.tx_entertainment, "entertainment", "entertainment_games", "🎮"),
    ENTERTAINMENT_SOFTWARE(R.string.tx_entertainment, "entertainment", "entertainment_software", "💻"),
    ENTERTAINMENT_PHOTO(R.string.tx_entertainment, "entertainment", "entertainment_photo", "📷"),
    ENTERTAINMENT_CINEMA(R.string.tx_entertainment, "entertainment", "entertainment_cinema", "🍿"),
    ENTERTAINMENT_DANCE(R.string.tx_entertainment, "entertainment", "entertainment_dance", "💃🏻"),
    ENTERTAINMENT_THEATER(R.string.tx_entertainment, "entertainment", "entertainment_theater", "🎭"),
    ENTERTAINMENT_BILLIARDS(R.string.tx_entertainment, "entertainment", "entertainment_billiards", "🎱"),
    ENTERTAINMENT_BOWLING(R.string.tx_entertainment, "entertainment", "entertainment_bowling", "🎳"),
    ENTERTAINMENT_SPORT(R.string.tx_entertainment, "entertainment", "entertainment_sport", "⚽️"),
    ENTERTAINMENT_TOURISM(R.string.tx_entertainment, "entertainment", "entertainment_tourism", "🎡"),
    ENTERTAINMENT_GOLF(R.string.tx_entertainment, "entertainment", "entertainment_golf", "⛳️"),
    ENTERTAINMENT_CASINO(R.string.tx_entertainment, "entertainment", "entertainment_casino", "🎲️"),
    ENTERTAINMENT_ZOO(R.string.tx_entertainment, "entertainment", "entertainment_zoo", "🐟️"),
    EQUIPMENT_GENERAL(R.string.tx_equipment, "equipment", "equipment_general", "🔌️"),
    EQUIPMENT_DENTAL(R.string.tx_equipment, "equipment", "equipment_dental", "🦷"),
    FEE(R.string.tx_fee, "fee", "", "🧾"),
    FLOWERS(R.string.tx_flowers, "flowers", "", "💐"),
    FURNITURE(R.string.tx_furniture, "furniture", "", "🛋"),
    PETROLEUM(R.string.tx_petroleum, "petroleum", "", "⛽️"),
    GROCERIES_ALCOHOL(R.string.tx_groceries, "groceries", "groceries_alcohol", "🥃️"),
    GROCERIES_GENERAL(R.string.tx_groceries, "groceries", "groceries_general", "🍞️"),
    GROCERIES_SWEETS(R.string.tx_groceries, "groceries", "groceries_sweets", "🍭️"),
    GROCERIES_DAIRY(R.string.tx_groceries, "groceries", "groceries_dairy", "🥛"),
    GROCERIES_CIGARETTES(R.string.tx_groceries, "groceries", "groceries_cigarettes", "🚬"),
    HEALTH_MEDICINE(R.string.tx_health, "health", "health_medicine", "💊"),
    HEALTH_BEAUTY(R.string.tx_health, "health", "health_beauty", "💄"),
    HEALTH_SPA(R.string.tx_health, "health", "health_spa", "💆‍♀️"),
    HEALTH_DENTAL(R.string.tx_health, "health", "health_dental", "🦷️"),
    HEALTH_HOSPITAL(R.string.tx_health, "health", "health_hospital", "🏥️"),
    HOME_APPLIANCES_GADGETS(R.string.tx_home_appliances, "home_appliances", "home_appliances_gadgets", "💻️"),
    HOME_APPLIANCES_GENERAL(R.string.tx_home_appliances, "home_appliances", "home_appliances_general", "🔌️"),
    HOTELS(R.string.tx_hotels, "hotels", "", "🏨️"),
    INSURANCE(R.string.tx_insurance, "insurance", "", "☂️️"),
    /**
     * The internal_transfer category key differs from the internal_transfers subcategory on the
     * next constant, so each lookup reaches only its own constant.
     */
    INTERNAL_TRANSFER(R.string.tx_internal_transfer, "internal_transfer", "", "📈"),
    INTERNAL_TRANSFERS(R.string.tx_internal_transfers, "non_pos_transactions", "internal_transfers", "🔀"),
    JEWELRY(R.string.tx_jewelry, "jewelry", "", "💎️️"),
    MONEY_TRANSFERS(R.string.tx_money_transfers, "money_transfers", "", "💸️️"),
    PARKING(R.string.tx_parking, "parking", "", "🚗️️"),
    PETS(R.string.tx_pets, "pets", "", "🐾️️"),
    P2P_TRANSFER(R.string.tx_transfer, "p2p_transfer", "", "🤝️️"),
    RENOVATION(R.string.tx_renovation, "renovation", "", "🛠️️"),
    RESTAURANTS_BAKERY(R.string.tx_restaurants, "restaurants", "restaurants_bakery", "🧁"),
    RESTAURANTS_GENERAL(R.string.tx_restaurants, "restaurants", "restaurants_general", "🍴"),
    RESTAURANTS_BAR(R.string.tx_restaurants, "restaurants", "restaurants_bar", "🥃"),
    RESTAURANTS_FASTFOOD(R.string.tx_restaurants, "restaurants", "restaurants_fastfood", "🍔"),
    SERVICES_PRINTING(R.string.tx_services, "services", "services_printing", "📚"),
    SERVICES_CLEANING(R.string.tx_services, "services", "services_cleaning", "🧼"),
    SERVICES_SHOES(R.string.tx_services, "services", "services_shoes", "👞"),
    SERVICES_DATING(R.string.tx_services, "services", "services_dating", "❤️"),
    SERVICES_LEGAL(R.string.tx_services, "services", "services_legal", "📄️"),
    SERVICES_PHOTO(R.string.tx_services, "services", "services_photo", "📷️"),
    SERVICES_GADGETS(R.string.tx_services, "services", "services_gadgets", "💻️"),
    SERVICES_REPAIR(R.string.tx_services, "services", "services_repair", "🛠"),
    SERVICES_APPLIANCES(R.string.tx_services, "services", "services_appliances", "🔌"),
    SERVICES_JEWELRY(R.string.tx_services, "services", "services_jewelry", "💎"),
    SERVICES_FURNITURE(R.string.tx_services, "services", "services_furniture", "🛋"),
    SERVICES_LAWYER(R.string.tx_services, "services", "services_lawyer", "💼"),
    SERVICES_EDUCATION(R.string.tx_services, "services", "services_education", "🎓"),
    SERVICES_ENGINEERING(R.string.tx_services, "services", "services_engineering", "⚙️"),
    SHOPS_GENERAL(R.string.tx_shops, "shops", "shops_general", "🛍"),
    SHOPS_BICYCLES(R.string.tx_shops, "shops", "shops_bicycles", "🚲"),
    SHOPS_SPORT(R.string.tx_shops, "shops", "shops_sport", "⚽️"),
    SHOPS_DELIVERY(R.string.tx_shops, "shops", "shops_delivery", "📦"),
    TAXI(R.string.tx_taxi, "taxi", "", "🚕"),
    TELECOM(R.string.tx_telecommunications, "telecom", "", "📞"),
    TOP_UP(R.string.tx_top_up, "top_up", "", "💰"),
    TRADING(R.string.tx_trading, "non_pos_transactions", "transfers_to_trading", "📊"),
    TRANSFERS(R.string.tx_transfers, "non_pos_transactions", "transfers_between_users", "👥"),
    TRANSPORT_TRAIN(R.string.tx_transport, "transport", "transport_train", "🚂"),
    TRANSPORT_BUS(R.string.tx_transport, "transport", "transport_bus", "🚌"),
    TRANSPORT_AMBULANCE(R.string.tx_transport, "transport", "transport_ambulance", "🚑"),
    TRANSPORT_DELIVERY(R.string.tx_transport, "transport", "transport_delivery", "📦"),
    TRANSPORT_SHIP(R.string.tx_transport, "transport", "transport_ship", "🚢"),
    TRANSPORT_BOAT(R.string.tx_transport, "transport", "transport_boat", "⛵️"),
    TRANSPORT_CAR(R.string.tx_transport, "transport", "transport_car", "🚗️"),
    TRANSPORT_PETROLEUM(R.string.tx_transport, "transport", "transport_petroleum", "⛽️️"),
    TRANSPORT_ELECTRIC_CAR(R.string.tx_transport, "transport", "transport_electric_car", "🔋️️"),
    TRANSPORT_MOTORBIKE(R.string.tx_transport, "transport", "transport_motorbike", "🏍️️"),
    TRAVEL_TRAIN(R.string.tx_travel, "travel", "travel_train", "🚂️️"),
    TRAVEL_GENERAL(R.string.tx_travel, "travel", "travel_general", "✈️"),
    UTILITIES(R.string.tx_utilities, "utilities", "", "💡"),
    /**
     * fromKey returns OTHER by name when nothing matches, so its position in the list does not
     * affect that fallback. The other category key also matches it directly.
     */
    OTHER(R.string.tx_other, "other", "", "💸"),
    /**
     * The semicolon closes the constant list so that the companion object can follow.
     */
    ;

    companion object {
        /**
         * A subcategory match wins over the category. ("groceries", "health_spa") gives
         * HEALTH_SPA, and the category key is never checked against it. Keys are compared exactly,
         * so any difference in case or spacing falls through.
         */
        fun fromKey(categoryKey: String, subcategoryKey: String?): TransactionCategory {
            // A null or empty subcategory skips this step, which is why constants with an empty
            // subcategoryKey are never matched here.
            if (!subcategoryKey.isNullOrEmpty()) {
                // Each non-empty subcategory key appears on only one constant, so at most one
                // constant can match.
                values().firstOrNull { it.subcategoryKey == subcategoryKey }?.let { return it }
            }

            // An empty category key goes straight to OTHER. Otherwise the first constant declared
            // with that key wins.
            if (categoryKey.isNotEmpty()) {
                values().firstOrNull { it.categoryKey == categoryKey }?.let { return it }
            }

            // This line is reached when both lookups fail, for example ("", null) or ("unknown",
            // "x").
            return OTHER
        }
    }
}
