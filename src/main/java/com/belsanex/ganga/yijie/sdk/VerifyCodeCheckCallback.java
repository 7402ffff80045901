/*
 * Handles the reply to a code check by decoding the raw body into packets and reading the result
 * chunk. The listener gets code 0 only when the chunk exists and its result is 0. Otherwise it
 * gets code 10 for a network error or code 14 with any message found.
 */
package com.belsanex.ganga.yijie.sdk;

import com.belsanex.ganga.pay.YJInfoListener;

import java.net.ProtocolException;

//监听类
//校验验证码
class VerifyCodeCheckCallback implements ResponseListener {
	final YJInfoListener listener;
	final VerifyCodeManager manager;

	VerifyCodeCheckCallback(VerifyCodeManager manager, YJInfoListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void response(boolean requestResult,
			ResponseData response, String desc) {

		Logger.log("checkVerifyCode: #response=" + requestResult);
		String message = "";
		if (requestResult) {

			// Decodes the body as packets and keeps only the chunk registered for RSP_REPORT.
			PacketDecoder packetDecoder = new PacketDecoder();
			ResultChunkDecoder resultChunkDecoder = new ResultChunkDecoder();
			packetDecoder.registerHandler(OpCodes.RSP_REPORT, resultChunkDecoder);
			try {
				// A missing chunk is caught by the null check below and ends in code 14 with an
				// empty message.
				ResultChunk resultChunk = (ResultChunk) packetDecoder.decode(
						response.getBody()).getItem(OpCodes.RSP_REPORT);
				if (resultChunk != null) {
					message = resultChunk.message;
					Logger.log("checkVerifyCode: #result="
							+ resultChunk.result + " #msg="
							+ resultChunk.message);
					// A non-zero result keeps the chunk's message for the code 14 report.
					if (resultChunk.result == 0) {
						listener.onCallBack(0, message);
						return;
					}
				}
			} catch (ProtocolException e) {
				// A malformed body is only printed, and control falls through to the failure
				// report.
				e.printStackTrace();
			}

		}
		if (desc != null && desc.equals("networkerror")) {
			listener.onCallBack(10, "网络错误");
		} else {
			listener.onCallBack(14, message);
		}
	}
}
