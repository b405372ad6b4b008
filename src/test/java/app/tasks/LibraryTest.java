/*
 * Robolectric tests for the shared task executor and its IO pool,
 * DefaultTaskExecutor.createHandler, the z1_2 message class, the Api28Impl job helpers and
 * ResultRunnable, checking only results that can be observed.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.net.NetworkRequest;
import android.os.HandlerThread;

import com.google.android.gms.internal.consent_sdk.t2_2;
import com.google.android.gms.internal.consent_sdk.x1_2;
import com.google.android.gms.internal.consent_sdk.z1_2;
import com.google.android.gms.internal.consent_sdk.ResultRunnable;
import com.google.android.gms.internal.consent_sdk.Api28Impl;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task executors and the consent SDK's message classes, as their callers use them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void oneSharedExecutorWhoseIoPoolRunsOnItsWorkerThreads() throws Exception {
        // A concurrent set, because four threads add to it at once; identical instances collapse
        // into one entry.
        Set<Object> seen = ConcurrentHashMap.newKeySet();
        // The latch holds back all four started threads so that their first getInstance calls
        // race; more than one instance would then appear as more than one entry.
        CountDownLatch start = new CountDownLatch(1);
        Thread[] threads = new Thread[4];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                try {
                    start.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                seen.add(TaskExecutor.getInstance());
            });
            threads[i].start();
        }
        start.countDown();
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(1, seen.size());

        // The submitted task reports the name of the pool thread it ran on, and that name must
        // carry the worker_ prefix.
        String name = TaskExecutor.getInstance().mExecutor.mIOThreadExecutor.submit(() -> Thread.currentThread().getName()).get();
        assertTrue(name, name.startsWith("worker_"));
    }

    @Test
    public void createHandlerGivesAHandlerOnThatLooper() {
        HandlerThread thread = new HandlerThread("looper");
        thread.start();
        assertSame(thread.getLooper(), DefaultTaskExecutor.createHandler(thread.getLooper()).getLooper());
        thread.quit();
    }

    @Test
    public void consentMessageBuildsCopiesAndDescribesItself() {
        // f(6) on a new z1_2 must return the instance registered for z1_2 in
        // t2_2.defaultInstances; the later calls are checked against that same instance.
        z1_2 defaultInstance = (z1_2) new z1_2().f(6);
        assertSame(t2_2.defaultInstances.get(z1_2.class), defaultInstance);
        Object fresh = defaultInstance.f(4);
        assertTrue(fresh instanceof z1_2);
        assertNotSame(defaultInstance, fresh);
        assertSame(defaultInstance, ((x1_2) defaultInstance.f(5)).defaultInstance);
        assertEquals((byte) 1, defaultInstance.f(1));
    }

    @Test
    public void jobInfoHelpersSetTheirOptions() {
        JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName("p", "p.Job"));
        NetworkRequest request = new NetworkRequest.Builder().build();
        Api28Impl.setImportantWhileForeground(builder);
        Api28Impl.setRequiredNetwork(builder, request);
        // build turns the builder's settings into a JobInfo, whose getters show whether both
        // helpers took effect.
        JobInfo job = builder.build();
        assertTrue(job.isImportantWhileForeground());
        assertEquals(request, job.getRequiredNetwork());
    }

    @Test
    public void resultTaskHandsTheSourcesResultToItsListener() {
        Object[] got = new Object[1];
        // run is called directly on the test thread, so onResult has filled got[0] before the
        // assertion, with no looper involved.
        new ResultRunnable(result -> got[0] = result, () -> "outcome", 0).run();
        assertEquals("outcome", got[0]);
    }
}
