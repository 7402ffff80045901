/*
 * Keeps YijieSdk.floatingService in step with the service binding: it holds the remote proxy while
 * connected and is null after a disconnect, so callers test it for null first.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belsanex.ganga.usercenter.buoy.ISFService;

class FloatServiceConnection implements ServiceConnection {
	final YijieSdk owner;

	FloatServiceConnection(YijieSdk owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		owner.floatingService = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		owner.floatingService = ISFService.Stub.asInterface(service);
	}
}
