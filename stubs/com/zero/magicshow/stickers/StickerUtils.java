// Stand-in for magicshow's sticker helper (library not served): adds a text sticker to a sticker view.
package com.zero.magicshow.stickers;

public class StickerUtils {
    public static void addTextSticker(StickerView view, String text, int color) {
        TextSticker sticker = new TextSticker(view.getContext(), text);
        sticker.setTextColor(color);
        view.addSticker(sticker);
    }
}
