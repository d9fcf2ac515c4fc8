/*
 * Dagger module that binds RegistrationApi to FirebaseRegistration, so components using it inject
 * the Firebase implementation wherever RegistrationApi is asked for.
 */
package com.priretra.smartmansions.registration.firebase.di

import com.priretra.smartmansions.registration.api.RegistrationApi
import com.priretra.smartmansions.registration.firebase.FirebaseRegistration
import dagger.Module
import dagger.Provides

@Module
class FirebaseRegistrationModule {

    @Provides
    fun provideRegistrationApi(firebaseRegistration: FirebaseRegistration): RegistrationApi = firebaseRegistration
}
