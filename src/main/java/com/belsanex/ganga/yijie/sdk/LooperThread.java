package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The LooperThread class is an object used for encapsulating of Looper.
 * 
 * 
 */
public class LooperThread implements Runnable {

	private volatile Handler handler = null;
	private static LooperThread instance = null;

	/**
	 * Private constructor; use getInstance.
	 */
	private LooperThread() {
	}

	public synchronized static LooperThread getInstance() {
		if (instance == null) {
			instance = new LooperThread();
		}
		return instance;
	}

	private Runnable pendingTask;

	/**
	 * Only a call made while no task is pending starts a thread. Later calls are ignored until run
	 * clears pendingTask after the loop ends.
	 */
	public synchronized void startLooper(Runnable task) {
		if (pendingTask == null) {
			pendingTask = task;
			new Thread(this).start();
		}
	}

	/**
	 * Main run loop for the background thread
	 */
	@Override
	public void run()

	{
		Looper.prepare();
		// handler is only set here, on the looper thread. Posts made before this point are
		// dropped.
		handler = new MessageLooperHandler(this);
		// The start task is queued as the first message of the loop.
		post(pendingTask);
		Looper.loop();
		// Reached only after quit stops the loop. Clearing the task lets startLooper start a
		// fresh thread.
		pendingTask = null;
	}

	/**
	 * post a Runnable object at the end of the looper queue and set a delay to
	 * execute it.
	 * 
	 * @param runnable
	 *            Runnable object
	 * @param delay
	 *            delay time in millis
	 */
	public void postDelayed(Runnable runnable, long delay) {
		// Posts made before run sets handler, or after quit, are logged and dropped. The handler
		// is read once, as quit may clear it meanwhile.
		final Handler handler = this.handler;
		if (handler == null) {
			Logger.log("SFLooper handler == null");
			return;
		} else {
			final Message message = handler.obtainMessage();
			message.obj = runnable;
			message.what = 0;

			handler.sendMessageDelayed(message, delay);
		}
	}

	/**
	 * post a Runnable object at the end of the looper queue, without delay to
	 * execute it
	 * 
	 * @param runnable
	 *            Runnable object
	 */

	public void post(Runnable runnable) {
		postDelayed(runnable, 0);
	}

	/**
	 * quit looper
	 */
	public synchronized void quit() {
		// Ends Looper.loop in run. Nulling handler makes isReady false and drops later posts.
		if (handler != null) {
			handler.getLooper().quit();
			handler = null;
		}
	}

	public Handler getHandler() {
		return handler;
	}

	public boolean isReady() {
		return handler != null;
	}


}
