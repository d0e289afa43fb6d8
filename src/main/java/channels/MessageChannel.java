/*
 * Sends one message on a named channel synchronously: the codec encodes it, the messenger returns
 * the answer bytes, and the reply callback receives the decoded answer, or null when the messenger
 * returned null.
 */
package channels;

import java.nio.ByteBuffer;
import messaging.ChannelCodec;
import messaging.ChannelMessenger;

public class MessageChannel {
    private final ChannelMessenger messenger;
    private final String name;
    private final ChannelCodec codec;

    public MessageChannel(ChannelMessenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
        ByteBuffer answer = messenger.send(name, codec.encode(message));
        reply.reply(answer == null ? null : codec.decode(answer));
    }
}
