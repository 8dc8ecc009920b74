/*
 * Picks the chat-extension buttons for a consult conversation from the "servemodule" preference,
 * ignoring the conversation type. The first switch maps the stored module name to an index, and
 * the second turns that index into a list. An unknown name leaves the index at -1 and returns an
 * empty list. Plugins are created fresh on each call, and the list order follows the order of the
 * adds.
 */
package com.landatro.doctormrb.services.consult.plugins;

import com.landatro.doctormrb.chat.plugin.ConsultPlugin;
import com.landatro.doctormrb.untils.HospitalUtils;
import com.zhuxing.baseframe.utils.PreferenceHelper;

import io.rong.callkit.VideoPlugin;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConsultExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(
            Conversation.ConversationType conversationType) {
        List<IPluginModule> moduleList = new ArrayList<IPluginModule>();
        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin defaultLocationPlugin = new DefaultLocationPlugin();
        ConsultPlugin consultPlugin = new ConsultPlugin();
        VideoPlugin videoPlugin = new VideoPlugin();
        FilePlugin filePlugin = new FilePlugin();
        CommonLanguagePlugin commonLanguagePlugin = new CommonLanguagePlugin();
        // Read on every call, so the list always reflects whatever module name was stored last.
        String serveModule = PreferenceHelper.getInstance().getString("servemodule");
        int index = -1;
        switch (serveModule) {
            case "servemodule_fragmentconsult":
                index = 1;
                break;
            case "servemodule_consult":
                index = 2;
                break;
            case "servemodule_rapidconsult":
                index = 3;
                break;
            case "servemodule_case_disscuss":
                index = 0;
                break;
            case "servemodule_netrevisit":
                index = 4;
                break;
        }
        // Case 0, case discussion, gets image, consult and video; cases 2 and 3 fall through to
        // the same image and common-language pair.
        switch (index) {
            case 0:
                moduleList.add(imagePlugin);
                moduleList.add(consultPlugin);
                moduleList.add(videoPlugin);
                break;
            case 1:
                moduleList.add(imagePlugin);
                break;
            case 2:
            case 3:
                moduleList.add(imagePlugin);
                moduleList.add(commonLanguagePlugin);
                break;
            case 4:  //复诊咨询
                CreateMedicineRecordPlugin createMedicineRecordPlugin = new CreateMedicineRecordPlugin();
                PresMedicinePlugin presMedicinePlugin = new PresMedicinePlugin();  // 开处方
                ContinueMedicinePlugin continueMedicinePlugin = new ContinueMedicinePlugin();//在线续方
                DoctorExaminePlugin doctorExaminePlugin = new DoctorExaminePlugin();
                // For "servemodule_netrevisit" outside a partner hospital, the list is write
                // record, image, video, prescribe, common language, continue prescription. For a
                // partner hospital only image, video and common language remain. Each
                // isNotPartnerHospital check is a separate call.
                if (HospitalUtils.isNotPartnerHospital()) {
                    moduleList.add(createMedicineRecordPlugin);
                }
                moduleList.add(imagePlugin);
                moduleList.add(videoPlugin);
                if (HospitalUtils.isNotPartnerHospital()) {
                    moduleList.add(presMedicinePlugin);
                }
                moduleList.add(commonLanguagePlugin);
                if (HospitalUtils.isNotPartnerHospital()) {
                    moduleList.add(continueMedicinePlugin);
                }
                break;
            default:
                break;
        }

        return moduleList;
    }
}
