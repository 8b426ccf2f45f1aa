package com.pridarel.j2printerworks;

class ReportPageable implements java.awt.print.Pageable {
    static java.awt.Font italicFont;
    static java.awt.Font plainFont;
    private static String fontFamily;

    static {
        // The font family is stored masked and unmasked in two steps.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x3e;
                    break;
                case 1:
                    chars[i] ^= 0x4e;
                    break;
                case 2:
                    chars[i] ^= 0x4b;
                    break;
                case 3:
                    chars[i] ^= 0x74;
                    break;
                default:
                    chars[i] ^= 0x5e;
            }
        }
        fontFamily = new String(chars).intern();
        italicFont = new java.awt.Font(unmask(toMaskedChars(fontFamily)), java.awt.Font.ITALIC, 16);
        plainFont = new java.awt.Font(unmask(toMaskedChars(fontFamily)), java.awt.Font.PLAIN, 14);
    }

    /**
     * Returns the number of pages in the document.
     *
     * @return One.
     */
    public int getNumberOfPages() {
        return 1;
    }

    /**
     * Returns a PageFormat for the current print job.
     */
    public java.awt.print.PageFormat getPageFormat(int pageIndex) {
        return com.pridarel.j2printerworks.PageFormats.settings.getPageFormat();
    }

    /**
     * Returns a Printable implementation that will render the page.
     */
    public java.awt.print.Printable getPrintable(int pageIndex) {
        return new PageRenderer(this, pageIndex);
    }

    /**
     * Utility method to load an Image Resource; returns null if it cannot be loaded.
     */
    private java.awt.Image loadImage(String resourcePath) {
        try {
            java.net.URL url = getClass().getResource(resourcePath);
            return new javax.swing.ImageIcon(url).getImage();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lets the page renderer load images through the given pageable.
     */
    static java.awt.Image loadImage(ReportPageable pageable, String resourcePath) {
        return pageable.loadImage(resourcePath);
    }

    private static char[] toMaskedChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x73;
        }
        return chars;
    }

    private static String unmask(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            switch (i % 5) {
                case 0:
                    chars[i] ^= 0x46;
                    break;
                case 1:
                    chars[i] ^= 0x72;
                    break;
                case 2:
                    chars[i] ^= 0x0f;
                    break;
                case 3:
                    chars[i] ^= 0x4a;
                    break;
                default:
                    chars[i] ^= 0x73;
            }
        }
        return new String(chars).intern();
    }

}
