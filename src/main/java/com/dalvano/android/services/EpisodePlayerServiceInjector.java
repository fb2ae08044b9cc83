/*
 * Static setters that write three fields of an EpisodePlayerService directly: the API service into
 * keytoApi, a Context into appContext, and an episode repository into episodeRepository.
 * setPlayerDataSource is the one whose name differs from its field.
 */
package com.dalvano.android.services;

import android.content.Context;

import com.dalvano.android.api.ApiService;
import com.dalvano.android.data.EpisodeRepository;

public final class EpisodePlayerServiceInjector {
    public static void setKeytoApi(EpisodePlayerService episodePlayerService, ApiService apiService) {
        episodePlayerService.keytoApi = apiService;
    }

    public static void setAppContext(EpisodePlayerService episodePlayerService, Context context) {
        episodePlayerService.appContext = context;
    }

    public static void setPlayerDataSource(EpisodePlayerService episodePlayerService, EpisodeRepository episodeRepository) {
        episodePlayerService.episodeRepository = episodeRepository;
    }
}
