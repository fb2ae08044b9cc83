/*
 * Provider that builds a JourneyViewModel from four other providers. Each call to get() asks every
 * provider for a value and passes the four values to newInstance, which calls the JourneyViewModel
 * constructor. Nothing is cached, so each get() returns a new view model built from whatever the
 * providers return at that moment. create is a static way to build the factory itself.
 */
package com.dalvano.android.ui.journey;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.SessionRepository;
import com.dalvano.android.data.WeightRepository;

import javax.inject.Provider;

public final class JourneyViewModelFactory implements Provider<JourneyViewModel> {
   private final Provider<ApiService> keytoApiProvider;
   private final Provider<ProgramLessonRepository> programLessonRepositoryProvider;
   private final Provider<SessionRepository> sessionRepositoryProvider;
   private final Provider<WeightRepository> deviceRepositoryProvider;

   @Override
   public JourneyViewModel get() {
      // Arguments are passed in the same order as newInstance's parameters: API service, program
      // lesson repository, session repository, then the WeightRepository held in
      // deviceRepositoryProvider.
      return newInstance(this.keytoApiProvider.get(), this.programLessonRepositoryProvider.get(), this.sessionRepositoryProvider.get(), this.deviceRepositoryProvider.get());
   }

   public JourneyViewModelFactory(Provider<ApiService> keytoApiProvider, Provider<ProgramLessonRepository> programLessonRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<WeightRepository> deviceRepositoryProvider) {
      this.keytoApiProvider = keytoApiProvider;
      this.programLessonRepositoryProvider = programLessonRepositoryProvider;
      this.sessionRepositoryProvider = sessionRepositoryProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
   }

   public static JourneyViewModelFactory create(Provider<ApiService> keytoApiProvider, Provider<ProgramLessonRepository> programLessonRepositoryProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<WeightRepository> deviceRepositoryProvider) {
      return new JourneyViewModelFactory(keytoApiProvider, programLessonRepositoryProvider, sessionRepositoryProvider, deviceRepositoryProvider);
   }

   public static JourneyViewModel newInstance(ApiService keytoApi, ProgramLessonRepository programLessonRepository, SessionRepository sessionRepository, WeightRepository deviceRepository) {
      return new JourneyViewModel(keytoApi, programLessonRepository, sessionRepository, deviceRepository);
   }
}
