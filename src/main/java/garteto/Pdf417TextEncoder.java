package garteto;

public final class Pdf417TextEncoder extends AsciiEncoder {

   @Override
   public int encodeChar(char c, StringBuilder builder) {
      if(c == ' ') {
         builder.append('\u0003');
         return 1;
      }

      if(c >= '0' && c <= '9') {
         builder.append((char)(c - 48 + 4));
         return 1;
      }

      if(c >= 'a' && c <= 'z') {
         builder.append((char)(c - 97 + 14));
         return 1;
      }

      if(c >= '\0' && c <= '\u001f') {
         builder.append('\0');
      } else if(c >= '!' && c <= '/') {
         builder.append('\u0001');
         c = (char)(c - 33);
      } else if(c >= ':' && c <= '@') {
         builder.append('\u0001');
         c = (char)(c - 58 + 15);
      } else if(c >= '[' && c <= '_') {
         builder.append('\u0001');
         c = (char)(c - 91 + 22);
      } else if(c == '`') {
         builder.append('\u0002');
         c = (char)(c - 96);
      } else if(c >= 'A' && c <= 'Z') {
         builder.append('\u0002');
         c = (char)(c - 65 + 1);
      } else if(c >= '{' && c <= '\u007f') {
         builder.append('\u0002');
         c = (char)(c - 123 + 27);
      } else if(c < '\u0080') {
         CameraUpdateUtils.illegalCharacter(c);
         throw null;
      } else {
         // extended characters: upper shift, then encode the low half
         builder.append("\u0001\u001e");
         return this.encodeChar((char)(c - 128), builder) + 2;
      }

      builder.append(c);
      return 2;
   }

   @Override
   public int getEncodingMode() {
      return 2;
   }
}
