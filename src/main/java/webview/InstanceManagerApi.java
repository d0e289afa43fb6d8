/*
 * Holds the messenger for instance-manager calls and one codec shared by every instance, created
 * on first access.
 */
package webview;

import kotlin.Lazy;
import kotlin.LazyKt;
import messaging.ChannelCodec;
import messaging.ChannelMessenger;

public class InstanceManagerApi {
    public static final Lazy<ChannelCodec> codec = LazyKt.lazy(ChannelCodec::new);
    public final ChannelMessenger messenger;

    public InstanceManagerApi(ChannelMessenger messenger) {
        this.messenger = messenger;
    }
}
