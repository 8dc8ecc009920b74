/*
 * Turns a face-capture result into either an immediate answer or an upload. For what 1, msg.obj
 * carries the image string. Request code 1064 returns that string in resultParams; any other
 * request writes the decoded bytes to a cache file and starts FaceUploadRunnable on the shared
 * workThread. Whats -1, -2 and -3 each write their own error code with msg.obj as the message, and
 * any other what is ignored. Every reporting branch ends by sending 2110 to activity.handler.
 */
package cn.org.bjca.signet.coss.component.core.activity;

import android.os.Handler;
import android.os.Message;

import cn.org.bjca.signet.coss.component.core.common.CommonParams;
import cn.org.bjca.signet.coss.component.core.exception.CertStoreException;
import cn.org.bjca.signet.coss.component.core.task.FaceUploadRunnable;
import cn.org.bjca.signet.coss.component.core.utils.FileUtils;
import cn.org.bjca.signet.coss.component.core.utils.MessageDispatcher;
import cn.org.bjca.signet.coss.component.core.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class FaceResultHandler extends Handler {
    final SignetCossApiActivity activity;

    FaceResultHandler(SignetCossApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        if(msg.what==1) {
            // String.valueOf turns a null obj into the text "null", which then flows on as the
            // image string.
            String parseInt=String.valueOf(msg.obj);
                if(activity.reqCode == 1064){
                    CommonParams.resultParams.put("ERR_CODE", "0x00000000");
                    CommonParams.resultParams.put("ERR_MSG", "成功");


                    // The image is returned exactly as received, without being decoded or written
                    // to disk.
                    CommonParams.resultParams.put("LIVECHECK_BEST_FACE_IMAGE", parseInt);

                    MessageDispatcher.sendMessage(2110,
                            null, activity.handler);
                }else{
                    //动态人脸的本地缓存路径
                    //生成临时文件:
                    String date = "yyMMddHHmm";

                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            date);
                    // The folder name is the current time to the minute, so two captures within
                    // the same minute share a folder and the same bestface.jpg path.
                    String fieldName = simpleDateFormat.format(new Date());
                    String path = new StringBuilder(
                            activity.getCacheDir()
                                    .getAbsolutePath()).append(File.separator)
                            .append("cloudwalk").append(File.separator)
                            .append(fieldName).toString();
                    FileUtils.createDir(path);
                    String filepath = path+"/bestface.jpg";
                    try {
                        String encryptePhoto = parseInt;
                        byte[] photoData = StringUtils.decodeToBytes(encryptePhoto);
                        FileUtils.writeFile(photoData, filepath);
                    } catch (Exception e) {
                        // A decode or write failure is reported as a CertStoreException through
                        // activity.handler, and the upload is never started.
                        MessageDispatcher.sendError(new CertStoreException(e.getMessage()), activity.handler);
                        return;
                    }
                    // The path is stored in tempParams before the upload thread starts, so it is
                    // already set when that thread runs.
                    CommonParams.tempParams.put("TEMP_BESTFACE_PATH", filepath);
                    //根据filepath进行图片上传
                    SignetCossApiActivity.workThread = new Thread(new FaceUploadRunnable(activity, activity.handler));
                    SignetCossApiActivity.workThread.start();

                }


            }else if(msg.what==-1){
                CommonParams.resultParams.put("ERR_CODE", "0x11000001");
                CommonParams.resultParams.put("ERR_MSG", String.valueOf(msg.obj));
                MessageDispatcher.sendMessage(2110,
                        null, activity.handler);
            }else if(msg.what==-2){
                CommonParams.resultParams.put("ERR_CODE", "0x12200000");
                CommonParams.resultParams.put("ERR_MSG", String.valueOf(msg.obj));
                MessageDispatcher.sendMessage(2110,
                        null, activity.handler);
            }else if(msg.what==-3){
                CommonParams.resultParams.put("ERR_CODE", "0x14100001");
                CommonParams.resultParams.put("ERR_MSG", String.valueOf(msg.obj));
                MessageDispatcher.sendMessage(2110,
                        null, activity.handler);
            }
    }
}
