package com.lanbeza.active.repo.profile;

import org.json.JSONObject;

/**
 * Holds a repository, a string and a JSON object so that run() passes the last two to the
 * repository's profile callback.
 */
public final class StravaProfileRunnable implements Runnable {
    public final Connect3rdPartyRepository f$0;
    public final String f$1;
    public final JSONObject f$2;

    public StravaProfileRunnable(Connect3rdPartyRepository connect3rdPartyRepository, String str, JSONObject jSONObject) {
        this.f$0 = connect3rdPartyRepository;
        this.f$1 = str;
        this.f$2 = jSONObject;
    }

    @Override
    public final void run() {
        this.f$0._lambda$loadUserInfoGetStravaProfile$0$com_lanbeza_active_repo_profile_Connect3rdPartyRepository(this.f$1, this.f$2);
    }
}
