package com.lanbeza.active.repo.profile;

/**
 * Callback with empty default methods; subclasses override only what they need.
 */
public class Connect3rdPartyRepositoryHandler {
    public void onComplete() {}
    public void onFail() {}
}
