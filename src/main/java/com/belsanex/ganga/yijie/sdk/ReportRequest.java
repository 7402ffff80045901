/*
 * Builds a REQ_REPORT packet holding the report id, game code and JSON payload, then the sign
 * string passed through Hasher.hash, in that order; onResult does nothing.
 */
package com.belsanex.ganga.yijie.sdk;

public class ReportRequest extends BaseRequest {

	private final static int requestType = OpCodes.REQ_REPORT;

	public ReportRequest(int reportId, String gameCode,
			String jsonData, String sign) {
		super(requestType);
		PacketWriter builder = getBuilder();
		builder.writeInt(reportId);
		builder.writeString(gameCode);
		builder.writeString(jsonData);
		builder.writeString(Hasher.hash(sign));
	}
	
	@Override
	public void onResult() {
	}

}
