/*
 * Keeps one eagerly created instance holding the FitnessOptions for two Google Fit write scopes,
 * activity and body data, which callers fetch through getInstance when asking for access.
 */
package com.zaltator.protocol.googlefit;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.FitnessOptions;

/** Google Fit: the Fit data the app asks access to. */
public class GoogleFitSync {
    private static final GoogleFitSync instance = new GoogleFitSync();
    private final FitnessOptions fitnessOptions = new FitnessOptions(
            new Scope("https://www.googleapis.com/auth/fitness.activity.write"),
            new Scope("https://www.googleapis.com/auth/fitness.body.write"));

    public static GoogleFitSync getInstance() {
        return instance;
    }

    public FitnessOptions getFitnessOptions() {
        return fitnessOptions;
    }
}
