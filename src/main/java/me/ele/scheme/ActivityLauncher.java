/*
 * Starts the activity named by a request's name parameter. The class comes from the handler table
 * loaded through SchemeDatabaseLoader, its SchemeRoute aliases list the required arguments, and
 * those arguments come from the nested param query. Each alias must have a non-empty value, which
 * is copied into the intent as a string extra, and the request URI is set as the intent data.
 */
package me.ele.scheme;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import me.ele.scheme.annotation.SchemeRoute;
import me.ele.scheme.database.SchemeDatabaseLoader;

final class ActivityLauncher {

    private SchemeRequest request;

    private Map<String, Class> activities;

    private static String ENCODING = SchemeRequest.ENCODING;

    ActivityLauncher(SchemeRequest request) throws Exception{
        this.request = request;
        activities = SchemeDatabaseLoader.loadDatabase().getHandlers();
    }

    void launch() {
        String name = request.getParam(SchemeRequest.Builder.NAME_KEY);
        // A missing name, or one absent from the table, ends quietly without an error.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Class clazz = activities.get(name);
        if(clazz == null){
            return;
        }
        try {
            startActivity(clazz);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void startActivity(Class<? extends Activity> clazz) throws UnsupportedEncodingException {

        // The class must carry SchemeRoute; without it getAnnotation returns null and this line
        // throws.
        String[] aliases = clazz.getAnnotation(SchemeRoute.class).aliases();
        String param = request.getParam(SchemeRequest.Builder.PARAM_KEY);
        // A request from Builder carries the nested query encoded ("id%3D5"); one parsed from a
        // URL carries it decoded already ("id=5"), which is not decoded a second time.
        if (param != null && !param.contains("=")) {
            param = URLDecoder.decode(param, ENCODING);
        }
        Map<String, String> params = SchemeRequest.parseQuery(param);

        // The IllegalArgumentException for a missing argument is not caught in launch and reaches
        // the dispatcher.
        checkRequiredParams(clazz, params, aliases);
        Intent intent = new Intent(request.getContext(), clazz);
        intent.setData(request.toUri());

        for (String alias : aliases) {
            intent.putExtra(alias, params.get(alias));
        }

        request.getContext().startActivity(intent);
    }

    private void checkRequiredParams(Class<? extends Activity>clazz, Map<String, String> params, String[] aliases){
        for (String alias : aliases) {
            String param = params.get(alias);
            if (TextUtils.isEmpty(param)) {
                throw new IllegalArgumentException(String.format("scheme activity \"%s\" mast have param \"%s\"", clazz.getName(), alias));
            }
        }
    }


}
