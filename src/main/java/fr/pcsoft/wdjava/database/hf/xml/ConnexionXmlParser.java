/*
 * SAX handler that reads an XML connection configuration and turns it into connection and table
 * objects held by a WDHF_Contexte. Boolean flags record which nested block is open. startElement
 * sets those flags and builds objects from attributes, characters copies element text into the
 * current object according to currentXMLTag, and endElement clears the flags and hands finished
 * connections and tables to the context. The format version read from the root connection element
 * decides whether password text is decrypted before it is stored.
 */
package fr.pcsoft.wdjava.database.hf.xml;

import fr.pcsoft.wdjava.core.CoreHelper;
import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.ISQL;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Classe de lecture des fichiers de configurations XML.
 *
 */
public class ConnexionXmlParser extends DefaultHandler implements ISQL {
	/**
	 * Every tag and attribute name is built once at class load by passing a literal through
	 * stringToChars and then decodeChars; the results are interned strings.
	 */
	private static final String stCryptKey = decodeChars(stringToChars(""));
	private static final String stReserved = decodeChars(stringToChars(""));
	private static final String stTagType = decodeChars(stringToChars(""));
	private static final String stTagOptions = decodeChars(stringToChars(""));
	private static final String stAttrSigned = decodeChars(stringToChars(""));
	private static final String stTagLength = decodeChars(stringToChars(""));
	private static final String stTagOffset = decodeChars(stringToChars(""));
	private static final String stTagMode2 = decodeChars(stringToChars(""));
	private static final String stAttrFormatVersion = decodeChars(stringToChars(""));
	private static final String stTagFichier = decodeChars(stringToChars(""));
	private static final String stTagSize = decodeChars(stringToChars(""));
	private static final String stTagPassword = decodeChars(stringToChars(""));
	private static final String stTagConnexion = decodeChars(stringToChars(""));
	private static final String stAttrTypeName = decodeChars(stringToChars(""));
	private static final String stTagActive = decodeChars(stringToChars(""));
	private static final String stTagEnreg = decodeChars(stringToChars(""));
	private static final String stTagUser = decodeChars(stringToChars(""));
	private static final String stTagMode1 = decodeChars(stringToChars(""));
	private static final String stTagConnexionVal = decodeChars(stringToChars(""));
	private static final String stAttrOwner = decodeChars(stringToChars(""));
	private static final String stTagPropriete = decodeChars(stringToChars(""));
	private static final String stAttrPort = decodeChars(stringToChars(""));
	private static final String stAttrDescription = decodeChars(stringToChars(""));
	private static final String stAttrId = decodeChars(stringToChars(""));
	private static final String stAttrPath = decodeChars(stringToChars(""));
	private static final String stAttrSystem = decodeChars(stringToChars(""));
	private static final String stAttrHint = decodeChars(stringToChars(""));
	private static final String stTagTailleChaine = decodeChars(stringToChars(""));
	private static final String stAttrSpecialType = decodeChars(stringToChars(""));
	private static final String stTagDatabase = decodeChars(stringToChars(""));
	/**
	 * Indique si le parser est en cours de lecture d'une connexion.
	 */
	private boolean bInConnexion = false;
	/**
	 * Indique si le parser est en cours de lecture d'une table.
	 */
	private boolean bInFichier = false;
	/**
	 * Indique si le parser est en cours de lecture d'une colonne.
	 */
	private boolean bInEnreg = false;
	/**
	 * Indique si le parser est en cours de lecture d'un bloc de connexion.
	 */
	private boolean bInConnexionVal = false;
	/**
	 * Indique si le parser est en cours de lecture d'un sous bloc.
	 */
	private boolean bInTailleChaine = false;
	/**
	 * Indique si le parser est en cours de lecture d'une propriété.
	 */
	private boolean bInPropriete = false;
	/**
	 * Propriété du XML en cours de lecture.
	 */
	private String currentXMLTag = "";
	/**
	 * Connexion courante.
	 */
	private WDHF_Connexion connexion = null;
	/**
	 * Table courante.
	 */
	private Table query = null;
	/**
	 * Colonne courante.
	 */
	private Column column = null;
	/**
	 * Version de format du fichier en cours de lecture.
	 */
	private int iVersion = 1;
	/**
	 * Nom de la propriété en cours de lecture.
	 */
	private String sPropertyName = "";
	/**
	 * Receives each completed connection and table, and the path read from the root element.
	 */
	private WDHF_Contexte context = null;

	/**
	 * Constructeur.
	 *
	 * @param context Contexte de la connexion.
	 */
	public ConnexionXmlParser(WDHF_Contexte context) {
		this.context = context;
	}

	/**
	 * Décode les caractères par un masque cyclique et renvoie la chaîne internée.
	 */
	private static String decodeChars(char[] chars) {
		char c;
		int mask;
		for (int i = 0, nbChars = chars.length; nbChars > i; ++i) {
			c = chars[i];
			// The mask is picked by the index modulo 5, so the five masks repeat every five
			// characters; index 7, for example, falls in case 2.
			switch (i % 5) {
			case 0:
				mask = 15;
				break;
			case 1:
				mask = 88;
				break;
			case 2:
				mask = 78;
				break;
			case 3:
				mask = 86;
				break;
			default:
				mask = 126;
				break;
			}
			// XOR with the same mask is its own inverse, so applying this loop to its own output
			// restores the input.
			c ^= mask;
			// The array is overwritten in place, so the caller's array holds the decoded
			// characters afterwards.
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * Convertit la chaîne en tableau de caractères, en masquant le premier caractère d'une chaîne trop courte.
	 */
	private static char[] stringToChars(String stSrc) {
		char[] carac = stSrc.toCharArray();
		// A one-character input gets an extra XOR before decodeChars applies its own index-0 mask;
		// longer inputs pass through unchanged.
		if (2 > carac.length) {
			carac[0] ^= 126;
		}
		return carac;
	}

	/**
	 * Réinitialisation du parser.
	 */
	public void reset() {
		// Drops the current objects and the context reference; the nesting flags and iVersion keep
		// their values.
		this.currentXMLTag = null;
		this.connexion = null;
		this.query = null;
		this.column = null;
		this.sPropertyName = null;
		this.context = null;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text is trimmed, and chunks that are only whitespace are ignored, so indentation between
		// elements never reaches the setters.
		String sNew = new String(ch, start, length).trim();
		if (!sNew.equals("")) {
			if (bInConnexion) {
				// Inside a connection value block, only user, database, password and options text
				// is used, and only once a connection object exists.
				if (bInConnexionVal) {
					if (null != connexion) {
						if (this.currentXMLTag.equals(stTagUser)) {
							connexion.setUser(sNew);
						} else if (this.currentXMLTag.equals(stTagDatabase)) {
							connexion.setDatabase(sNew);
						} else if (this.currentXMLTag.equals(stTagPassword)) {
							// Passwords are decrypted only when the format version is 2 or more;
							// with the default of 1 the text is stored as read. Decryption runs
							// decrypt with the key, then decode, then toText.
							if (2 <= iVersion) {
								sNew = CoreHelper.toText(StringUtils.decode(CoreHelper.decrypt(sNew, stCryptKey)));
							}
							connexion.setPassword(sNew);
						} else if (this.currentXMLTag.equals(stTagOptions)) {
							connexion.setOptions(sNew);
						}
					}
				} else {
					if (bInFichier) {
						if (bInEnreg) {
							// Inside a property that sits in the sub-block, only text of the
							// Active tag is used, and it is stored negated: "true" sets the
							// property to false. Clearing currentXMLTag makes later text in the
							// same element ignored.
							if (bInTailleChaine && bInPropriete) {
								if (this.currentXMLTag == stTagActive) {
									column.setProperty(sPropertyName, !Boolean.parseBoolean(sNew));
									this.currentXMLTag = "";
								}
							} else if (this.currentXMLTag.equals(stTagSize)) {
								// Integer.parseInt throws NumberFormatException on non-numeric
								// text, which leaves this callback and stops the parse.
								column.setSize(Integer.parseInt(sNew));
							} else if (this.currentXMLTag.equals(stTagOffset)) {
								column.setOffset(Integer.parseInt(sNew));
							} else if (this.currentXMLTag.equals(stTagActive)) {
								// Active is stored inverted as well: "true" gives an inactive
								// column.
								column.setActive(Boolean.parseBoolean(sNew) ? false : true);
							} else if (this.currentXMLTag.equals(stTagLength)) {
								column.setLength(Integer.parseInt(sNew));
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void endElement(String arg0, String arg1, String arg2) throws SAXException {
		// arg1 is the local-name argument of the SAX callback; each closing tag clears the
		// matching flag.
		if (arg1.equals(stTagConnexion)) {
			bInConnexion = false;
		} else if (arg1.equals(stTagConnexionVal)) {
			bInConnexionVal = false;
			if (null != connexion) {
				// The connection is committed when its block closes, then cleared so the next
				// block creates a new object.
				context.addConnexion(connexion);
				connexion = null;
			}
		} else if (arg1.equals(stTagFichier)) {
			bInFichier = false;
			if (null != query) {
				context.addTable(query);
				query = null;
			}
		} else if (arg1.equals(stTagEnreg)) {
			bInEnreg = false;
			if (null != query) {
				// The column is attached only when a table is open, but it is cleared in every
				// case so the next record starts fresh.
				query.addColumn(column);
			}
			column = null;
		} else if (arg1.equals(stTagTailleChaine)) {
			bInTailleChaine = false;
		} else if (arg1.equals(stTagPropriete)) {
			bInPropriete = false;
			// Resetting the name lets the next property element record its own id.
			this.sPropertyName = "";
		}
	}

	@Override
	public void startElement(String arg0, String arg1, String arg2, Attributes arg3) throws SAXException {
		if (bInConnexion) {
			// Inside a value block or a record, every start tag becomes currentXMLTag, which
			// characters then uses to route the text.
			if (bInConnexionVal || bInEnreg) {
				this.currentXMLTag = arg1;
				if (bInEnreg) {
					if (this.currentXMLTag.equals(stTagType)) {
						// A non-empty special-type attribute marks the column special, and then
						// type name and sign are not read.
						if (!arg3.getValue(stAttrSpecialType).equals("")) {
							column.setSpecialType(true);
						} else {
							column.setTypeName(arg3.getValue(stAttrTypeName));
							// The column counts as signed when the signed attribute's value is
							// empty.
							column.setSigned(arg3.getValue(stAttrSigned).equals(""));
						}
					} else if (!arg1.equals(stTagTailleChaine)) {
						if (!arg1.equals(stTagPropriete)) {
							if (this.currentXMLTag.equals(stTagMode1)) {
								column.setMode(1);

							} else if (this.currentXMLTag.equals(stTagMode2)) {
								column.setMode(2);
							}
						} else {
							bInPropriete = true;
							// Only the first property id is kept; later ids are ignored until
							// endElement resets the name.
							if (this.sPropertyName.equals("")) {
								// Memorisation du premier nom de proprieté rencontré.
								sPropertyName = arg3.getValue(stAttrId);
							}
						}
					} else {
						bInTailleChaine = true;
					}
				}
			} else {
				// Outside a value block or a record, these tags open a new connection, table or
				// column, each only if none is pending.
				if (arg1.equals(stTagConnexionVal)) {
					bInConnexionVal = true;
					if (connexion == null) {
						// The port attribute is parsed as an integer; non-numeric text throws
						// NumberFormatException.
						connexion = new WDHF_Connexion(arg3.getValue(stAttrId), Integer.parseInt(arg3.getValue(stAttrPort)));
					}
				} else if (arg1.equals(stTagFichier)) {
					bInFichier = true;
					if (query == null) {
						query = new Table(arg3.getValue(stAttrId));

						// A missing description is stored as an empty string rather than left
						// unset.
						if (arg3.getValue(stAttrDescription) != null) {
							query.setDescription(arg3.getValue(stAttrDescription));
						} else {
							query.setDescription("");
						}
						query.setOwner(arg3.getValue(stAttrOwner));
						if (arg3.getValue(stAttrSystem) != null) {
							// The system flag is set only when the attribute is present, and is
							// true when its value is empty.
							query.setSystem(arg3.getValue(stAttrSystem).equals(""));
						}
						if (arg3.getValue(stAttrHint) != null) {
							query.setHint(arg3.getValue(stAttrHint));
						}
					}
				} else if (arg1.equals(stTagEnreg)) {
					bInEnreg = true;
					if (null == column) {
						column = new Column(arg3.getValue(stAttrId));
					}
				}
			}
		} else {
			// Outside a connection, only the root connection tag is handled; its attributes give
			// the format version and the path.
			if (arg1.equals(stTagConnexion)) {
				bInConnexion = true;
				final String sStCryptVer = arg3.getValue(stAttrFormatVersion);
				if (null != sStCryptVer) {
					// iVersion keeps this value for the rest of the parse and controls password
					// decryption in characters.
					iVersion = CoreHelper.toInt(sStCryptVer);
				}
				final String sPath = arg3.getValue(stAttrPath);
				if (null != sPath) {
					context.setPath(sPath);
				}
			}
		}
	}

}
