/*
 * Sends raw bytes on a named channel and returns the answer bytes, which may be null.
 */
package messaging;

import java.nio.ByteBuffer;

public interface ChannelMessenger {
    ByteBuffer send(String channel, ByteBuffer message);
}
