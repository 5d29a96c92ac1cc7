// Stand-in for TuSDK's TuDraftImageWrap: a draft picture handed to the editor.
package org.lasque.tusdkpulse.modules.components.edit;

public class TuDraftImageWrap {
}
