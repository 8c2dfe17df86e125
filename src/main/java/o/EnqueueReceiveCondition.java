package o;

// Lets a receive be appended only while the channel's buffer is empty.
public final class EnqueueReceiveCondition extends LinkedNode.CondAddOp {
    private LinkedNode node;
    private ReceiveChannelBase channel;

    public EnqueueReceiveCondition(LinkedNode node, ReceiveChannelBase channel) {
        super(node);
        this.node = node;
        this.channel = channel;
    }

    @Override
    public final Object prepare(Object affected) {
        LinkedNode affectedNode = (LinkedNode) affected;
        // null lets the append go ahead, while a non-empty buffer rejects it so the receiver takes
        // from the buffer.
        return channel.isBufferEmpty() ? null : LinkedListSymbols.conditionFalse();
    }
}
