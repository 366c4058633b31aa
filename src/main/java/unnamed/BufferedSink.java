package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends si1, WritableByteChannel {

   long writeAll(dj1 source);

   BufferedSink D();

   BufferedSink writeUtf8(String string);

   BufferedSink write(kf byteString);

   BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

   BufferedSink Z(long value);

   me a();

   @Override
   void flush();

   BufferedSink t0(long value);

   BufferedSink write(byte[] source);

   BufferedSink write(byte[] source, int offset, int byteCount);

   BufferedSink writeByte(int value);

   BufferedSink writeInt(int value);

   BufferedSink writeShort(int value);
}
