/*
 * Runs keyword speech recognition through LiveGameManager over a FilterManager, feeding effect
 * messages with VideoEffectUtilsWrapper.postMessage and recording each callback as a string. JUnit
 * builds a new instance per test method, so each test has its own filter, game and event list, and
 * tearDown releases the game. The tests cover the normal path, the duration cap, which starts are
 * refused, and starts without a callback.
 */
package com.ss.avframework.livestreamv2.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.helium.livegame.base.ISpeechRecognitionManager;
import com.ss.avframework.effect.VideoEffectUtilsWrapper;
import com.ss.avframework.livestreamv2.filter.FilterManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionTest {
    private final FilterManager filter = new FilterManager();
    private final LiveGameManager game = new LiveGameManager(filter);
    private final List<String> events = new ArrayList<>();

    private final ISpeechRecognitionManager.ISpeechRecognitionCallback callback =
            new ISpeechRecognitionManager.ISpeechRecognitionCallback() {
                @Override
                public void onStart(JSONObject result) {
                    events.add("start");
                }

                @Override
                public void onStop(JSONObject result) {
                    events.add("stop " + result.optJSONArray("keywords_result"));
                }

                @Override
                public void onRecognize(JSONObject result) {
                    events.add("word " + result.optJSONArray("keywords_result"));
                }

                @Override
                public void onError(int code, String message, Throwable cause) {
                    events.add("error " + message);
                }
            };

    @After
    public void tearDown() {
        game.release();
    }

    /**
     * Two keyword groups, one of them empty. The first test sees only one entry in the filter's
     * dictionary, so the empty group is not passed on.
     */
    private static JSONObject config(int duration) throws Exception {
        return new JSONObject().put("duration", duration)
                .put("keywords", new JSONObject().put("1", new org.json.JSONArray().put("hello").put("hi")).put("2", new org.json.JSONArray()));
    }

    @Test
    public void recognisesKeywordsUntilTheGameStops() throws Exception {
        game.getSpeechRecognitionManager().start(config(5000), callback);
        assertTrue(filter.isAudioRecognizing());
        assertEquals(1, filter.getAudioRecognizeDict().size());
        // Each message of type 16191 reports one recognised word; the 16190 message in between
        // adds no event.
        VideoEffectUtilsWrapper.postMessage(16191, 0, 0, "hello");
        VideoEffectUtilsWrapper.postMessage(16190, 0, 0, "other message");
        VideoEffectUtilsWrapper.postMessage(16191, 0, 0, "hi");
        // Stopping the game ends the session with every word heard. The explicit stop after it
        // adds no second stop event.
        game.onGameStop("over");
        game.getSpeechRecognitionManager().stop();

        assertEquals("[start, word [\"hello\"], word [\"hi\"], stop [\"hello\",\"hi\"]]", events.toString());
        assertFalse(filter.isAudioRecognizing());
        assertNull(filter.getAudioRecognizeDict());
    }

    @Test
    public void aLongDurationStopsAfterOneMinute() throws Exception {
        // A 90-second duration is cut to one minute: after 59 seconds only the start event exists,
        // and one more second brings a stop with no words.
        game.getSpeechRecognitionManager().start(config(90000), callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("stop []", events.get(1));
    }

    @Test
    public void rejectsNoDurationAndASecondSession() throws Exception {
        game.getSpeechRecognitionManager().start(config(1000), callback);
        // The duration check comes before the already-recognizing check: the first session is
        // still running, yet a zero duration gives the duration error.
        game.getSpeechRecognitionManager().start(config(0), callback);
        assertEquals("error duration should be larger than 0.", events.get(1));

        game.getSpeechRecognitionManager().start(config(1000), callback);
        assertEquals("error It's already recognizing audio now.", events.get(events.size() - 1));
    }

    @Test
    public void aSessionWithoutCallbackRefusesTheNextStartsQuietly() throws Exception {
        // Without a callback, refused starts report nothing and throw nothing, and the first
        // session keeps running.
        game.getSpeechRecognitionManager().start(config(1000), null);
        game.getSpeechRecognitionManager().start(config(1000), null);
        game.getSpeechRecognitionManager().start(config(0), null);
        assertTrue(filter.isAudioRecognizing());
    }
}
