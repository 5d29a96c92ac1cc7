// Stand-in for RongCloud's speech recognition module: voice recognition is not available here, so it adds no plugin.
package io.rong.recognizer;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RecognizeExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Always empty in this stub, so no voice input plugin appears, unlike RongCloud's module.
        return new ArrayList<>();
    }
}
