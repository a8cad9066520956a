// Stand-in for the VE SDK's video editor (com.ss.android.vesdk), a device-side engine: an editor
// session with nothing to render. VeEditorScope runs its work on one thread.
package com.ss.android.vesdk;

public class VEEditor {
    private final String mWorkspace;

    public VEEditor(String workspace) {
        mWorkspace = workspace;
    }

    public String getWorkspace() {
        return mWorkspace;
    }
}
