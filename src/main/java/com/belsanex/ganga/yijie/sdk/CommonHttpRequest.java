/*
 * Builds, encodes and sends one protocol request and turns the HTTP outcome into a
 * ResponseListener callback. send gathers PacketStep entries in a RequestBuilder, puts a header
 * sized from the plain payload in front of the YJEncode result, and dispatches it to
 * SdkConfig.payServerUrl with this object as the HttpCallback. The reply bytes build up in
 * payloadBuffer, which onRequestStateChanged reads once the task finishes: it either returns them
 * whole or decodes the packet registered under protocolId. Because callback, protocolId and
 * returnRaw are instance fields, one object should carry only one request at a time.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

import com.belsanex.cn.ganga.code.YJSDK;

import java.net.ProtocolException;
import java.util.ArrayList;

public class CommonHttpRequest
  implements HttpCallback
{
  private int protocolId;
  private ResponseListener callback;
  private RequestDispatcher requestQueue = new RequestDispatcher();
  private PacketWriter payloadBuffer = new PacketWriter();
  private boolean returnRaw = false;

  public void send(Context context, boolean returnRaw, ArrayList<PacketStep> steps, int opCode, int protocolId, ResponseListener listener)
  {
    this.returnRaw = returnRaw;

    // The waiting dialog is shown for every opcode except those listed, which include the literals
    // 84 and 86. onRequestStateChanged hides it on any state other than Started.
    if ((opCode != OpCodes.code59) && (opCode != OpCodes.code53) && (opCode != OpCodes.code51) && (opCode != OpCodes.REQ_INIT) && (opCode != 84) && (opCode != 86) && (opCode != OpCodes.REQ_GIFT_LIST) && (opCode != OpCodes.REQ_ROLE))
    {
      AppContextHolder.showWaiting(context, ResourceUtil.getString(context, "sf_yijie_user_waiting"));
    }

    try
    {
      this.callback = listener;
      this.protocolId = protocolId;

      RequestBuilder requestBuilder = new RequestBuilder(context);
      for (PacketStep step : steps) {
        requestBuilder.addEntry(step);
      }
     
      byte[] bs = requestBuilder.buildPayload();
      // The header takes the length of the payload before encoding. For example, 120 plain bytes
      // give a header for 120 even if the encoded bytes are a different length.
      byte[] header = requestBuilder.buildHeader(bs.length);

      byte[] encoded = YJSDK.YJEncode(bs);

      PacketWriter requestBody = new PacketWriter();
      requestBody.append(header);
      requestBody.append(encoded);

      // payloadBuffer is shared with the task, which fills it with the reply, and it is read only
      // after Finished.
      DownloadTaskDefinition taskDefinition = new DownloadTaskDefinition(SdkConfig.payServerUrl, this.payloadBuffer, this, AppContextHolder.getHeaders());

      taskDefinition.putParam(DownloadTaskDefinition.ENCODED_B, requestBody.build());

      HttpTask httpTask = this.requestQueue.dispatch(taskDefinition, true);
      // A dispatched task returns here, and the listener is called later from the state callback.
      if (httpTask != null)
        return;
    }
    catch (Exception e) {
      // This point is reached when dispatch returns null or any step throws, and the listener then
      // gets an immediate failure with an empty message.
      e.printStackTrace(); }listener.response(false, null, "");
  }

  public void send(Context context, boolean returnRaw, PacketWriter body, int opCode, int protocolId, ResponseListener listener)
  {
    SendPacketTask sendStep = new SendPacketTask(opCode, body);
    ArrayList<PacketStep> steps = new ArrayList<>();

    steps.add(sendStep);

    send(context, returnRaw, steps, opCode, protocolId, listener);
  }

  @Override
  public void onRequestStateChanged(HttpTask task, TaskState state, Object obj)
  {
    Logger.log("SFCommonHttpRequest status:" + state);
    // Started is ignored, so the waiting dialog stays up until a final state arrives.
    if (state == TaskState.Started)
      return;
    AppContextHolder.hideWaiting();
    if (state == TaskState.Canceled) {
      // Canceled, Error and Stopped all report failure with the same "networkerror" message.
      this.callback.response(false, null, "networkerror");
    }
    else if (state == TaskState.Error) {
      this.callback.response(false, null, "networkerror");
    }
    else if (state == TaskState.Stopped) {
      this.callback.response(false, null, "networkerror");
    }
    else if (state == TaskState.Finished) {
      byte[] data = this.payloadBuffer.build();
      if (this.returnRaw) {
        ResponseData response = new ResponseData(data);
        this.callback.response(true, response, "");
      } else {
        PacketDecoder decoder = new PacketDecoder();
        // A factory is registered under protocolId so the decoder can build the packet that
        // getItem later looks up by the same id.
        PacketFactory factory = new PacketFactory(this.protocolId);

        decoder.registerHandler(this.protocolId, factory);
        try {
          ProtocolResponse decodedList = decoder.decode(data);
          if (decodedList != null) {
            PacketBuffer buffer = (PacketBuffer)decodedList.getItem(this.protocolId);
            if ((buffer != null) && (buffer.payload != null)) {
              ResponseData response = new ResponseData(buffer.payload.getBytes());
              this.callback.response(true, response, "");
              return;
            }
          }
        } catch (ProtocolException e) {
          e.printStackTrace();
        }
        // A decode exception, a null result, a missing item or a null payload all end here as
        // failure with an empty message.
        this.callback.response(false, null, "");
      }
    }
  }
}
