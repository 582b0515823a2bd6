// Stand-in for the UI kit's conversation draft.
package com.tencent.qcloud.tuikit.tuiconversation.bean;

public interface DraftInfo {
    String getDraftText();

    long getDraftTime();
}
