/*
 * Holds a repository, an access token and a token reply so that running it later calls
 * fetchStravaProfile with exactly those values.
 */
package com.lanbeza.active.repo.profile;

import org.json.JSONObject;

public final class StravaProfileRunnable implements Runnable {
    public final Connect3rdPartyRepository repository;
    public final String accessToken;
    public final JSONObject tokenReply;

    public StravaProfileRunnable(Connect3rdPartyRepository repository, String accessToken, JSONObject tokenReply) {
        this.repository = repository;
        this.accessToken = accessToken;
        this.tokenReply = tokenReply;
    }

    @Override
    public final void run() {
        // Whatever thread runs this object does the fetch; this class starts no thread of its own.
        this.repository.fetchStravaProfile(this.accessToken, this.tokenReply);
    }
}
