/*
 * Holds sign-up data: username, email and password are required, while the name, country prefix
 * and phone fields default to null.
 */
package com.ixsarel.sdk.model

data class RegisterUser(
        var username: String,
        var email: String,
        var password: String,
        var firstName: String? = null,
        var lastName: String? = null,
        var countryPrefix: String? = null,
        var phone: String? = null
)
