package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Fit access options of play-services-fitness (not served by the registries
 * reached here): the OAuth scopes the app asks for, in the form play-services-auth's GoogleSignIn
 * takes (hasPermissions, requestPermissions).
 */
public class FitnessOptions implements GoogleSignInOptionsExtension {
    private final List<Scope> scopes;

    public FitnessOptions(Scope... scopes) {
        this.scopes = Arrays.asList(scopes);
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return scopes;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }
}
