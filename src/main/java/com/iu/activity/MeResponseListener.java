package com.iu.activity;

class MeResponseListener implements com.ZalteZa.b.e.a_2 {

    final IUMeActivity activity;

    MeResponseListener(IUMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String filePath) {
        // The path is forwarded unchanged; there is no null or empty check here.
        activity.sessionManager.uploadPhoto(filePath);
    }
}
