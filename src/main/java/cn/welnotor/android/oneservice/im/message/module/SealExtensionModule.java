/*
 * Supplies the plugins shown for a conversation type: whatever the parent returns for that type,
 * with three app plugins appended after them in a fixed order.
 */
package cn.welnotor.android.oneservice.im.message.module;

import android.content.Context;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * The app's extension of the chat input bar: RongCloud's default plugins, then the message,
 * audio call and report plugins.
 */
public class SealExtensionModule extends DefaultExtensionModule {

    /**
     * The context argument is neither kept nor used.
     */
    public SealExtensionModule(Context context) {
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The parent's list is appended to, so the parent's plugins keep their positions ahead of
        // the three added here.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.add(new MyMessagePlugin());
        pluginModules.add(new MyAudioPlugin());
        pluginModules.add(new MyReport());
        return pluginModules;
    }
}
