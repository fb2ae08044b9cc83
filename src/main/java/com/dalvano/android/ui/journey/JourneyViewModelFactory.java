package com.dalvano.android.ui.journey;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.ProgramLessonRepository;
import com.dalvano.android.data.SessionRepository;
import com.dalvano.android.data.WeightRepository;

/**
 * Builds a JourneyViewModel from four providers.
 */
public final class JourneyViewModelFactory implements g.a.a {
   private final g.a.a<ApiService> keytoApiProvider;
   private final g.a.a<ProgramLessonRepository> programLessonRepositoryProvider;
   private final g.a.a<SessionRepository> sessionRepositoryProvider;
   /**
    * Despite the name, this holds a WeightRepository. It is passed as the fourth constructor
    * argument.
    */
   private final g.a.a<WeightRepository> deviceRepositoryProvider;

   /**
    * Each call asks every provider again and returns a new view model. Whether the dependencies
    * are shared depends on how the providers are scoped.
    */
   @Override
   public JourneyViewModel get() {
      return newInstance(this.keytoApiProvider.get(), this.programLessonRepositoryProvider.get(), this.sessionRepositoryProvider.get(), this.deviceRepositoryProvider.get());
   }

   public JourneyViewModelFactory(g.a.a<ApiService> keytoApiProvider, g.a.a<ProgramLessonRepository> programLessonRepositoryProvider, g.a.a<SessionRepository> sessionRepositoryProvider, g.a.a<WeightRepository> deviceRepositoryProvider) {
      this.keytoApiProvider = keytoApiProvider;
      this.programLessonRepositoryProvider = programLessonRepositoryProvider;
      this.sessionRepositoryProvider = sessionRepositoryProvider;
      this.deviceRepositoryProvider = deviceRepositoryProvider;
   }

   public static JourneyViewModelFactory create(g.a.a<ApiService> keytoApiProvider, g.a.a<ProgramLessonRepository> programLessonRepositoryProvider, g.a.a<SessionRepository> sessionRepositoryProvider, g.a.a<WeightRepository> deviceRepositoryProvider) {
      return new JourneyViewModelFactory(keytoApiProvider, programLessonRepositoryProvider, sessionRepositoryProvider, deviceRepositoryProvider);
   }

   /**
    * The argument order must match JourneyViewModel's constructor.
    */
   public static JourneyViewModel newInstance(ApiService keytoApi, ProgramLessonRepository programLessonRepository, SessionRepository sessionRepository, WeightRepository deviceRepository) {
      return new JourneyViewModel(keytoApi, programLessonRepository, sessionRepository, deviceRepository);
   }
}
