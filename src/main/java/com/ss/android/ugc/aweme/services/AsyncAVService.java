package com.ss.android.ugc.aweme.services;

import android.app.Activity;

/** The AV plugin's services once loaded. */
public interface AsyncAVService {
    IAVUIService uiService();

    com.ss.android.ugc.aweme.services.video.IAVPublishService publishService();

    interface IAVUIService {
        ISchemaTestService schemaTestService();

        /** Opens the recorder with the config. */
        void startRecord(Activity activity, com.ss.android.ugc.aweme.services.external.ui.RecordConfig config);
    }

    /** The AV plugin's schema test: opens its record and edit pages by their schemas in turn. */
    interface ISchemaTestService {
        void startSchemaTest(Activity activity);
    }
}
