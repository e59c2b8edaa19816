/*
 * Holds the encryption settings of a track's samples; all fields are fixed at construction.
 */
package app.holder;

/**
 * How a track's samples are encrypted: the mode, the key id and the encrypted/clear block pattern.
 */
public class EncryptionData {

    public final int cryptoMode;
    public final byte[] keyId;
    public final int encryptedBlocks;
    public final int clearBlocks;

    public EncryptionData(int cryptoMode, byte[] keyId, int encryptedBlocks, int clearBlocks) {
        this.cryptoMode = cryptoMode;
        // The key id array is kept as passed, not copied, so the caller must not change it
        // afterwards.
        this.keyId = keyId;
        this.encryptedBlocks = encryptedBlocks;
        this.clearBlocks = clearBlocks;
    }
}
