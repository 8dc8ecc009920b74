// Stand-in for RongCloud IMKit's DefaultExtensionModule: the kit's own plugins (image, file).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;

/**
 * This stub implements only getPluginModules. The library's extension module also has lifecycle
 * hooks and emoticon tabs.
 */
public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        list.add(new FilePlugin());
        return list;
    }
}
