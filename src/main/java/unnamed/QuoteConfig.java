/*
 * Holds a message with string, list, nested and flag fields, following its k68 base. Static
 * setters take the message first, write a field and set a bit in bitField0. List adders first
 * replace the list with k68.y of it when its b() check is false. One DEFAULT_INSTANCE is built and
 * registered when the class loads, and J returns it, new objects or k68.A output depending on the
 * method number.
 */
package unnamed;

import java.util.List;

public final class QuoteConfig extends k68 implements MessageLiteOrBuilder {

   private static final QuoteConfig DEFAULT_INSTANCE;
   /**
    * Bits set by the setters: 1 for sortOrder, 4 for title, 8 for subtitle, 32 for author, 64 for
    * description, 128 for settings and 8192 for theme.
    */
   private int bitField0;
   private String title;
   private String subtitle;
   private String token;
   private va8 author;
   private w68 tags;
   private w68 likes;
   private yb8 settings;
   private ra8 rating;
   private String description;
   private jc8 theme;
   private w68 images;
   private String locale;
   private b58 extras;
   private String language;
   private int sortOrder;
   private nc8 filter;
   private w68 categories;
   private w68 comments;
   private String source;
   private w68 history;
   private vb8 reviewInfo;
   private int pageNumber;
   private boolean locked;
   private int version;
   private boolean enabled;
   private w68 subcategories;
   private boolean visible;
   private boolean premium;
   private cb8 shareInfo;
   /**
    * The constructor sets this to 2, J's default case overwrites it with 0 or 1, and case 1
    * returns it.
    */
   private byte memoizedIsInitialized;


   public static ta8 newBuilder() {
      return (ta8)(DEFAULT_INSTANCE.i());
   }

   public static void setTitle(QuoteConfig message, String value) {
      // getClass() on a null value throws NullPointerException before any field or bit changes.
      // The other setters that call it work the same way.
      value.getClass();
      message.bitField0 |= 4;
      message.title = value;
   }

   public static void setSubtitle(QuoteConfig message, String value) {
      value.getClass();
      message.bitField0 |= 8;
      message.subtitle = value;
   }

   public static void setAuthor(QuoteConfig message, va8 value) {
      value.getClass();
      message.author = value;
      message.bitField0 |= 32;
   }

   public static void addTag(QuoteConfig message, hc8 value) {
      value.getClass();
      w68 list = message.tags;
      // The swap happens before the add, so the value always goes into whatever list the field
      // holds afterwards.
      if(!list.b()) {
         message.tags = k68.y(list);
      }

      message.tags.add(value);
   }

   public static void setSettings(QuoteConfig message, yb8 value) {
      value.getClass();
      message.settings = value;
      message.bitField0 |= 128;
   }

   public static void setTheme(QuoteConfig message, jc8 value) {
      value.getClass();
      message.theme = value;
      message.bitField0 |= 8192;
   }

   public static void addAllCategories(QuoteConfig message, Iterable values) {
      w68 list = message.categories;
      if(!list.b()) {
         message.categories = k68.y(list);
      }

      // Same replace-before-write step as addTag, then h48.f receives the values and the field's
      // list.
      h48.f(values, message.categories);
   }

   public static void addAllSubcategories(QuoteConfig message, Iterable values) {
      w68 list = message.subcategories;
      if(!list.b()) {
         message.subcategories = k68.y(list);
      }

      h48.f(values, message.subcategories);
   }

   // Dispatches the generated message operation selected by method.
   @Override
   public final Object J(int method, Object argument, Object secondArgument) {
      // 1 returns the cached byte, 3 returns k68.A called with the default instance and the
      // objects array, 4 a new message, 5 a new ta8 and 6 the default instance. Any other value,
      // including 2, stores 1 if argument is non-null, else 0, and returns null.
      switch(method) {
         case 1:
            return this.memoizedIsInitialized;
         case 3:
            Object[] objects = {"", "", "", "", "", hc8.class, "", "", "", "", "", "",
                    zb8.a, "", sa8.a, "", "", "", "", "", sc8.class, "", "", "", "",
                    "", "", "", yc8.class, "", "", "", "", gb8.class, "", "", lc8.a};
            return k68.A(DEFAULT_INSTANCE, "", objects);
         case 4:
            return new QuoteConfig();
         case 5:
            return new ta8(null);
         case 6:
            return DEFAULT_INSTANCE;
         default:
            this.memoizedIsInitialized = (byte) (argument == null ? 0 : 1);
            return null;
      }
   }

   public static QuoteConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static void setDescription(QuoteConfig message, String value) {
      message.bitField0 |= 64;
      message.description = value;
   }

   public static void clearDescription(QuoteConfig message) {
      // -65 equals ~64, so only the description bit is cleared: 68 (bits 64 and 4) becomes 4. The
      // field takes the default instance's description.
      message.bitField0 &= -65;
      message.description = DEFAULT_INSTANCE.description;
   }

   public static void setSortOrder(QuoteConfig message, int value) {
      // Stores one less than the value passed: passing 3 stores 2.
      message.sortOrder = value - 1;
      message.bitField0 |= 1;
   }

   public final String getDescription() {
      return this.description;
   }

   public final String getTitle() {
      return this.title;
   }

   public final List getTagsList() {
      // Returns the field itself rather than a copy.
      return this.tags;
   }

   static {
      QuoteConfig instance = new QuoteConfig();
      DEFAULT_INSTANCE = instance;
      // Runs when the class loads, so the default instance is registered before newBuilder or
      // getDefaultInstance can use it.
      k68.E(QuoteConfig.class, instance);
   }

   public QuoteConfig() {
      // Strings start empty and lists start from k68.w(), so getters never see null on a new
      // message.
      this.memoizedIsInitialized = 2;
      this.title = "";
      this.subtitle = "";
      this.token = "";
      this.tags = k68.w();
      this.likes = k68.w();
      this.description = "";
      this.images = k68.w();
      this.locale = "";
      this.extras = b58.n;
      this.language = "";
      this.categories = k68.w();
      this.subcategories = k68.w();
      this.comments = k68.w();
      this.source = "";
      this.history = k68.w();
   }
}
