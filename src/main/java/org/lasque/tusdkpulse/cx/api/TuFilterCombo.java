/*
 * Extends the filter controller contract with scene, skin, plastic, monster and cosmetic changes,
 * plus combo stickers. The three enums map each mode or style to a fixed integer through flag().
 * Each cosmetic part has its own close call.
 */
package org.lasque.tusdkpulse.cx.api;

import org.lasque.tusdkpulse.core.seles.SelesParameters;
import org.lasque.tusdkpulse.core.sticker.StickerPositionInfo;

public interface TuFilterCombo extends TuFilterController {
    /**
     * Skin modes run from 0 for Empty to 3 for Beauty.
     */
    enum TuComboSkinMode {
        Empty(0),
        Sleek(1),
        Vein(2),
        Beauty(3);

        private final int value;

        TuComboSkinMode(int value) {
            this.value = value;
        }

        /**
         * Returns the declared integer, for example Vein.flag() is 2.
         */
        public int flag() {
            return this.value;
        }
    }

    /**
     * Monster modes run from 0 for Empty to 7 for SnakeFace.
     */
    enum TuFaceMonsterMode {
        Empty(0),
        BigNose(1),
        PieFace(2),
        SquareFace(3),
        ThickLips(4),
        SmallEyes(5),
        PapayaFace(6),
        SnakeFace(7);

        private final int value;

        TuFaceMonsterMode(int value) {
            this.value = value;
        }

        /**
         * Returns the declared integer, for example SquareFace.flag() is 3.
         */
        public int flag() {
            return this.value;
        }
    }

    /**
     * Lip gloss styles run from 0 for None to 3 for WuMian.
     */
    enum TuCosmeticLipGlossStyle {
        None(0),
        Zirun(1),
        ShuiRun(2),
        WuMian(3);
        private final int value;

        TuCosmeticLipGlossStyle(int value) {
            this.value = value;
        }

        /**
         * Returns the declared integer, for example ShuiRun.flag() is 2.
         */
        public int flag() {
            return value;
        }
    }

    /**
     * Returns the sticker contract that belongs to this combo.
     */
    TuComboSticker sticker();

    /**
     * Scene, skin, plastic and cosmetic changes return a SelesParameters, while changeMonster
     * returns nothing.
     */
    SelesParameters changeScene(String scene);

    SelesParameters changeSkin(TuComboSkinMode mode);

    SelesParameters changePlastic(boolean uneffictive);

    void changeMonster(TuFaceMonsterMode mode);

    /**
     * Takes the cosmetic position type, a long code, an int alpha and a lip gloss style in one
     * call.
     */
    SelesParameters changeCosmetic(StickerPositionInfo.StickerPositionType type, long code, int alpha, TuCosmeticLipGlossStyle styleType);

    /**
     * Each close call names one cosmetic part; none of them takes a parameter.
     */
    void closeEyelash();

    void closeEyeline();

    void closeEyeshadow();

    void closeLip();

    void closeBlush();

    void closeEyebrow();
}
