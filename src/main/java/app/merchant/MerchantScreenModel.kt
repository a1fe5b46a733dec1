package app.merchant

/** WrappedFlow role 8 is built by AuthRepository with itself as the value it works with. */
typealias MerchantScreenModel = app.auth.AuthRepository
