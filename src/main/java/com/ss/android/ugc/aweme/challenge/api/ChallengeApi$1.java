/*
 * Gson TypeToken capturing the generic type List<Aweme> for deserialization.
 */
package com.ss.android.ugc.aweme.challenge.api;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

final class ChallengeApi$1 extends TypeToken<List<Aweme>> {
    ChallengeApi$1() {
    }
}
