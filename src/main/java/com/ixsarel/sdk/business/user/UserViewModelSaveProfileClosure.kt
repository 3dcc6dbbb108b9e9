/*
 * Suspend lambda that sends the edited profile fields to the repository and collects the reply,
 * using the username loading flag to show progress.
 */
package com.ixsarel.sdk.business.user

class UserViewModelSaveProfileClosure(internal val viewModel: UserViewModel,
                                      private val username: String,
                                      private val firstName: String,
                                      private val lastName: String,
                                      private val phone: String,
                                      private val countryPrefix: String) : suspend () -> Unit {
    override suspend fun invoke() {
        // Every dash is removed from the phone first, so 555-123-4567 is sent as 5551234567.
        viewModel.userRepository.updateProfile(username, firstName, lastName, phone.replace("-", ""), countryPrefix)
                .collect(SaveProfileCollector(viewModel.loadingUsername, this))
    }
}
