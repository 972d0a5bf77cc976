/*
 * Copies a rendered raster page to the system clipboard as an image. create makes a per-export
 * instance bound to a root component, and endPage hands the inherited bufferedImage to the
 * clipboard through a Transferable that offers only the image flavor.
 */
package aos.swing.util;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JButton;

public class ClipboardExporter extends RasterExporter {

	public static final String FORMAT = "clipboard";
	
    /**
     * Set after the first endPage, so later pages of the same export do not replace the clipboard
     * contents; each instance made by create starts false.
     */
    protected boolean finished = false;
    
	public ClipboardExporter() {
		super();
	}

	public ClipboardExporter(OutputStream out, ClipboardExporter parent) {
		this();
	}

	/**
	 * Returns a new exporter on each call, so every export gets its own root and its own finished
	 * flag.
	 */
	public ExportDriver create(Component root, OutputStream out) {
		ClipboardExporter exporter = new ClipboardExporter(out, this);
		exporter.root = root;
		return exporter;
	}

	public void endPage(final Graphics2D g2d) {
		if (!finished) {
			// The anonymous Transferable reads the bufferedImage field when the clipboard asks for
			// data, not when setContents is called.
			new JButton().getToolkit().getSystemClipboard().setContents(
				new Transferable() {
                    /* (non-Javadoc)
                     * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
                     */
                    public DataFlavor[] getTransferDataFlavors() {
                        return new DataFlavor[] { DataFlavor.imageFlavor };
                    }

                    /* (non-Javadoc)
                     * @see java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer.DataFlavor)
                     */
                    public boolean isDataFlavorSupported(DataFlavor flavor) {
                        return DataFlavor.imageFlavor.equals(flavor);
                    }

                    /* (non-Javadoc)
                     * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer.DataFlavor)
                     */
                    public Object getTransferData(DataFlavor flavor) throws IOException, UnsupportedFlavorException {
                        if (isDataFlavorSupported(flavor)) {
                            return bufferedImage;
                        } else {
                            throw new UnsupportedFlavorException(flavor);
                        }
                    }
                },
				null);
			finished = true;
		}
		// Runs on every call, including pages after the first, so the caller's graphics context is
		// always released.
		g2d.dispose();
	}
    
}
