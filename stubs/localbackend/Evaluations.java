package localbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The video-quality evaluation task server: tasks by id from evaluation_tasks.json, the start of a
 * task, and the raters' answers (kept in memory while the server runs), each checked against its
 * task: the group and item must exist and the answer fit the task type (0: one of two, 2: one to
 * five stars, 3: one of three).
 */
final class Evaluations {
    /** Accepted answers: "task/group/item=answer". */
    static final List<String> ANSWERS = new CopyOnWriteArrayList<>();

    private Evaluations() {
    }

    private static JsonObject task(JsonElement tasks, Map<String, String> query) {
        int id = LocalBackend.intParam(query, "task_id", 0);
        for (JsonElement task : tasks.getAsJsonArray()) {
            if (task.getAsJsonObject().get("Id").getAsInt() == id) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject info(JsonElement tasks, Map<String, String> query) {
        JsonObject meta = new JsonObject();
        meta.addProperty("RequestId", "evaluation-" + query.getOrDefault("task_id", ""));
        JsonObject result = new JsonObject();
        JsonObject task = task(tasks, query);
        if (task != null) {
            result.add("Task", task);
        }
        JsonObject answer = new JsonObject();
        answer.add("ResponseMetaData", meta);
        answer.add("Result", result);
        return answer;
    }

    static JsonObject start(JsonElement tasks, Map<String, String> query) {
        return status(task(tasks, query) != null);
    }

    static JsonObject answer(JsonElement tasks, Map<String, String> query) {
        JsonObject task = task(tasks, query);
        int group = LocalBackend.intParam(query, "group", -1);
        int item = LocalBackend.intParam(query, "item", -1);
        int answer = LocalBackend.intParam(query, "answer", -1);
        if (task == null) {
            return status(false);
        }
        JsonArray groups = task.getAsJsonArray("Data");
        boolean valid = group >= 0 && group < groups.size() && item >= 0
                && item < groups.get(group).getAsJsonObject().getAsJsonArray("Samples").get(0).getAsJsonObject()
                        .getAsJsonArray("List").size();
        int type = task.get("TaskType").getAsInt();
        valid &= type == 2 ? answer >= 1 && answer <= 5 : answer >= 0 && answer < (type == 3 ? 3 : 2);
        if (valid) {
            ANSWERS.add(task.get("Id").getAsInt() + "/" + group + "/" + item + "=" + answer);
        }
        return status(valid);
    }

    private static JsonObject status(boolean ok) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status_code", ok ? 0 : 1);
        return answer;
    }
}
