/*
 * Walks an evaluation task from its deep link to the completion page. The main activity starts the
 * start page, whose submit button is enabled once the task has loaded and then starts the process
 * page. The test answers both questions with the second option. Between them it checks the
 * question counter, the item index and the reset answer, and at the end it waits for the
 * completion page to be started. Each hop builds the next activity by hand from the intent the
 * previous one started, found by the two wait helpers.
 */
package com.ss.android.ugc.aweme.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.EvaluationCompleteActivity;
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.EvaluationProcessActivity;
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.EvaluationStartActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectiveEvaluationTest {
    /**
     * Idles the main looper and sleeps 20 ms per round, for up to 250 rounds or five seconds of
     * sleeping. It then asserts the condition, so a timeout fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The intent with which the page started the given page, waiting for it. */
    private static Intent awaitStarted(Activity from, Class<?> page) throws InterruptedException {
        // A one-element array, so the lambda can store the intent it finds.
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            // Drains started intents until one targets the wanted class; any intents read before
            // it are consumed and dropped.
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && page.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aRaterAnswersEveryQuestionOfTheTaskUntilItsEnd() throws Exception {
        localbackend.LocalBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .setData(Uri.parse("aweme://subjective_evaluation?task_id=1"))).setup().get();
        EvaluationStartActivity start = Robolectric.buildActivity(EvaluationStartActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The task name is checked only after the button is enabled, which waits for the task to
        // load.
        await(() -> start.submitButton().isEnabled());
        assertEquals("Sharpness of 540p transcodes", ((TextView) start.findViewById(R.id.evaluation_task_name)).getText().toString());

        start.submitButton().performClick();
        EvaluationProcessActivity process = Robolectric.buildActivity(EvaluationProcessActivity.class,
                awaitStarted(start, EvaluationProcessActivity.class)).setup().get();
        assertEquals("Question 1/2", process.topTextView.getText().toString());

        // Two questions (the street and park pairs), each answered "the second is sharper"
        for (int question = 0; question < 2; question++) {
            process.findViewById(R.id.two_option_btn2).performClick();
            // Picking the second option sets the answer to 1; after moving on it is back to -1.
            assertEquals(1, process.getAnswer());
            process.submitBtn.performClick();
            // Only the first submit is expected to lead to another question; the second should end
            // the task.
            if (question == 0) {
                await(() -> process.getCurrentQuestionIndex() == 1);
                assertEquals("Question 2/2", process.topTextView.getText().toString());
                assertEquals(1, process.getCurrentItemIndex());
                assertEquals(-1, process.getAnswer());
            }
        }
        // The completion page is only waited for, not built; the test ends once its start is seen.
        awaitStarted(process, EvaluationCompleteActivity.class);
    }
}
