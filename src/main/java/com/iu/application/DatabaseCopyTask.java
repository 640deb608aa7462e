/*
 * Runnable that hands the given application's context to CollegeDataInitializer.initialize;
 * IUApplication starts it on a new thread.
 */
package com.iu.application;

import com.iu.util.CollegeDataInitializer;

class DatabaseCopyTask implements Runnable {
    final IUApplication application;

    DatabaseCopyTask(IUApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        CollegeDataInitializer.initialize(application.context);
    }
}
