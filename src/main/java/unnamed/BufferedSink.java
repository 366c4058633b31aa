/*
 * Declares a byte sink that is both an okio Sink and an NIO WritableByteChannel. Its write methods
 * return the sink, so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends okio.Sink, WritableByteChannel {

   long writeAll(okio.Source source);

   BufferedSink D();

   BufferedSink writeUtf8(String string);

   BufferedSink write(okio.ByteString byteString);

   BufferedSink writeUtf8(String string, int beginIndex, int endIndex);

   BufferedSink Z(long value);

   okio.Buffer a();

   /**
    * Redeclared without a throws clause, so callers need not catch IOException.
    */
   @Override
   void flush();

   BufferedSink t0(long value);

   BufferedSink write(byte[] source);

   BufferedSink write(byte[] source, int offset, int byteCount);

   BufferedSink writeByte(int value);

   BufferedSink writeInt(int value);

   BufferedSink writeShort(int value);
}
