-- The bundled database cvt3.db (build/aapt.sh runs: sqlite3 target/assets/cvt3.db < src/main/db/cvt3.sql).
-- "cats" names the categories; table c<id> holds the units of category <id>.
-- Each category has a base unit (factor 1, shift 0); a unit's value is (base - shift) * factor,
-- so a value v of unit A is v / factor_A + shift_A in the base unit.
-- formular: 'x' = factor and shift; '10', '16', '2', '8' = number base (category 90).
-- Only the favourite categories hold units; the other tables stay empty.
PRAGMA user_version = 1;
BEGIN TRANSACTION;

CREATE TABLE cats (_id INTEGER PRIMARY KEY, nameEN TEXT, nameDE TEXT, nameFR TEXT, nameCNt TEXT,
  nameES TEXT, namePT TEXT, nameTR TEXT, nameCNe TEXT, nameIT TEXT, nameNL TEXT, nameGR TEXT,
  nameAE TEXT, nameFI TEXT, namePL TEXT, nameSE TEXT, nameDK TEXT, nameUA TEXT, nameID TEXT,
  nameJA TEXT, nameKR TEXT, nameRU TEXT, nameHU TEXT, nameCZ TEXT, nameNO TEXT);
INSERT INTO cats (_id, nameEN) VALUES
  (45,'Length'), (89,'Weight'), (4,'Area'), (87,'Volume'), (10,'Currency'), (3,'Angle'),
  (74,'Temperature'), (79,'Time'), (11,'Electric current'), (12,'Data storage'), (22,'Energy'),
  (29,'Force'), (30,'Frequency'), (42,'Illumination'), (59,'Power'), (62,'Pressure'),
  (67,'Sound'), (82,'Velocity'), (90,'Numeral system');
-- No translations: every language column repeats the English name.
UPDATE cats SET nameDE=nameEN, nameFR=nameEN, nameCNt=nameEN, nameES=nameEN, namePT=nameEN,
  nameTR=nameEN, nameCNe=nameEN, nameIT=nameEN, nameNL=nameEN, nameGR=nameEN, nameAE=nameEN,
  nameFI=nameEN, namePL=nameEN, nameSE=nameEN, nameDK=nameEN, nameUA=nameEN, nameID=nameEN,
  nameJA=nameEN, nameKR=nameEN, nameRU=nameEN, nameHU=nameEN, nameCZ=nameEN, nameNO=nameEN;

-- Length, base meter
CREATE TABLE c45 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c45 VALUES
  (1,'Meter','m',1,0,'x'), (2,'Kilometer','km',0.001,0,'x'), (3,'Centimeter','cm',100,0,'x'),
  (4,'Millimeter','mm',1000,0,'x'), (5,'Micrometer','µm',1e6,0,'x'), (6,'Nanometer','nm',1e9,0,'x'),
  (7,'Mile','mi',1/1609.344,0,'x'), (8,'Yard','yd',1/0.9144,0,'x'), (9,'Foot','ft',1/0.3048,0,'x'),
  (10,'Inch','in',1/0.0254,0,'x'), (11,'Nautical mile','nmi',1/1852.0,0,'x'),
  (12,'Decimeter','dm',10,0,'x'), (13,'Light-year','ly',1/9460730472580800.0,0,'x'),
  (14,'Astronomical unit','au',1/149597870700.0,0,'x'), (15,'Furlong','fur',1/201.168,0,'x'),
  (16,'Ångström','Å',1e10,0,'x');

-- Weight, base kilogram
CREATE TABLE c89 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c89 VALUES
  (1,'Kilogram','kg',1,0,'x'), (2,'Pound','lb',1/0.45359237,0,'x'), (3,'Gram','g',1000,0,'x'),
  (4,'Milligram','mg',1e6,0,'x'), (5,'Metric ton','t',0.001,0,'x'),
  (6,'Ounce','oz',1/0.028349523125,0,'x'), (7,'Stone','st',1/6.35029318,0,'x'),
  (8,'Short ton','ton (US)',1/907.18474,0,'x'), (9,'Long ton','ton (UK)',1/1016.0469088,0,'x'),
  (10,'Carat','ct',5000,0,'x'), (11,'Microgram','µg',1e9,0,'x'), (12,'Grain','gr',1/0.00006479891,0,'x');

-- Area, base square meter
CREATE TABLE c4 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c4 VALUES
  (1,'Square meter','m²',1,0,'x'), (2,'Square foot','ft²',1/0.09290304,0,'x'),
  (3,'Square kilometer','km²',1e-6,0,'x'), (4,'Square centimeter','cm²',1e4,0,'x'),
  (5,'Hectare','ha',1e-4,0,'x'), (6,'Acre','ac',1/4046.8564224,0,'x'),
  (7,'Square mile','mi²',1/2589988.110336,0,'x'), (8,'Square yard','yd²',1/0.83612736,0,'x'),
  (9,'Square inch','in²',1/0.00064516,0,'x'), (10,'Square millimeter','mm²',1e6,0,'x'),
  (11,'Are','a',0.01,0,'x');

-- Volume, base liter
CREATE TABLE c87 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c87 VALUES
  (1,'Liter','l',1,0,'x'), (2,'Milliliter','ml',1000,0,'x'), (3,'Gallon (US)','gal',1/3.785411784,0,'x'),
  (4,'Cubic meter','m³',0.001,0,'x'), (5,'Cubic centimeter','cm³',1000,0,'x'),
  (6,'Fluid ounce (US)','fl oz',1/0.0295735295625,0,'x'), (7,'Gallon (UK)','gal (UK)',1/4.54609,0,'x'),
  (8,'Quart (US)','qt',1/0.946352946,0,'x'), (9,'Pint (US)','pt',1/0.473176473,0,'x'),
  (10,'Cup (US)','cup',1/0.2365882365,0,'x'), (11,'Tablespoon (US)','tbsp',1/0.01478676478125,0,'x'),
  (12,'Teaspoon (US)','tsp',1/0.00492892159375,0,'x'), (13,'Cubic foot','ft³',1/28.316846592,0,'x'),
  (14,'Cubic inch','in³',1/0.016387064,0,'x'), (15,'Barrel (oil)','bbl',1/158.987294928,0,'x'),
  (16,'Deciliter','dl',10,0,'x'), (17,'Pint (UK)','pt (UK)',1/0.56826125,0,'x'),
  (18,'Cubic yard','yd³',1/764.554857984,0,'x');

-- Currency, base US dollar; factor = units per dollar (RateFetcher updates them)
CREATE TABLE c10 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c10 VALUES
  (1,'US Dollar','USD',1,0,'x'), (2,'Euro','EUR',0.92,0,'x'), (3,'British Pound','GBP',0.79,0,'x'),
  (4,'Japanese Yen','JPY',151.5,0,'x'), (5,'Swiss Franc','CHF',0.88,0,'x'),
  (6,'Canadian Dollar','CAD',1.36,0,'x'), (7,'Australian Dollar','AUD',1.52,0,'x'),
  (8,'Chinese Yuan','CNY',7.24,0,'x'), (9,'Swedish Krona','SEK',10.6,0,'x'),
  (10,'Norwegian Krone','NOK',10.8,0,'x'), (11,'Danish Krone','DKK',6.87,0,'x'),
  (12,'Polish Zloty','PLN',3.98,0,'x'), (13,'Indian Rupee','INR',83.3,0,'x'),
  (14,'Brazilian Real','BRL',5.05,0,'x'), (15,'Mexican Peso','MXN',16.9,0,'x');

-- Angle, base degree
CREATE TABLE c3 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c3 VALUES
  (1,'Degree','°',1,0,'x'), (2,'Radian','rad',0.017453292519943295,0,'x'), (3,'Gradian','grad',400/360.0,0,'x'),
  (4,'Minute of arc','′',60,0,'x'), (5,'Second of arc','″',3600,0,'x'), (6,'Turn','tr',1/360.0,0,'x'),
  (7,'Milliradian','mrad',17.453292519943295,0,'x');

-- Temperature, base degree Celsius: 212 °F -> 212 / 1.8 - 160 / 9 = 100 °C
CREATE TABLE c74 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c74 VALUES
  (1,'Celsius','°C',1,0,'x'), (2,'Kelvin','K',1,-273.15,'x'), (3,'Fahrenheit','°F',1.8,-160/9.0,'x'),
  (4,'Rankine','°R',1.8,-273.15,'x'), (5,'Réaumur','°Ré',0.8,0,'x');

-- Time, base second
CREATE TABLE c79 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c79 VALUES
  (1,'Minute','min',1/60.0,0,'x'), (2,'Second','s',1,0,'x'), (3,'Millisecond','ms',1000,0,'x'),
  (4,'Microsecond','µs',1e6,0,'x'), (5,'Nanosecond','ns',1e9,0,'x'), (6,'Day','d',1/86400.0,0,'x'),
  (7,'Week','wk',1/604800.0,0,'x'), (8,'Month (average)','mo',1/2629746.0,0,'x'),
  (9,'Year (average)','yr',1/31556952.0,0,'x'), (10,'Decade','dec',1/315569520.0,0,'x'),
  (11,'Hour','h',1/3600.0,0,'x'), (12,'Century','c',1/3155695200.0,0,'x'),
  (13,'Fortnight','fn',1/1209600.0,0,'x');

-- Electric current, base ampere
CREATE TABLE c11 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c11 VALUES
  (1,'Ampere','A',1,0,'x'), (2,'Milliampere','mA',1000,0,'x'), (3,'Kiloampere','kA',0.001,0,'x'),
  (4,'Microampere','µA',1e6,0,'x'), (5,'Nanoampere','nA',1e9,0,'x'), (6,'Megaampere','MA',1e-6,0,'x'),
  (7,'Abampere','abA',0.1,0,'x'), (8,'Statampere','statA',2997924580,0,'x');

-- Data storage, base byte
CREATE TABLE c12 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c12 VALUES
  (1,'Bit','bit',8,0,'x'), (2,'Byte','B',1,0,'x'), (3,'Megabyte','MB',1e-6,0,'x'),
  (4,'Kilobyte','kB',1e-3,0,'x'), (5,'Terabyte','TB',1e-12,0,'x'), (6,'Kibibyte','KiB',1/1024.0,0,'x'),
  (7,'Mebibyte','MiB',1/1048576.0,0,'x'), (8,'Gibibyte','GiB',1/1073741824.0,0,'x'),
  (9,'Tebibyte','TiB',1/1099511627776.0,0,'x'), (10,'Kilobit','kbit',8e-3,0,'x'),
  (11,'Megabit','Mbit',8e-6,0,'x'), (12,'Gigabyte','GB',1e-9,0,'x'), (13,'Gigabit','Gbit',8e-9,0,'x'),
  (14,'Petabyte','PB',1e-15,0,'x');

-- Energy, base joule
CREATE TABLE c22 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c22 VALUES
  (1,'Joule','J',1,0,'x'), (2,'Kilojoule','kJ',0.001,0,'x'), (3,'Calorie','cal',1/4.184,0,'x'),
  (4,'Kilocalorie','kcal',1/4184.0,0,'x'), (5,'Watt-hour','Wh',1/3600.0,0,'x'),
  (6,'Electronvolt','eV',1/1.602176634e-19,0,'x'), (7,'British thermal unit','BTU',1/1055.05585262,0,'x'),
  (8,'Foot-pound','ft·lbf',1/1.3558179483314004,0,'x'), (9,'Erg','erg',1e7,0,'x'),
  (10,'Megajoule','MJ',1e-6,0,'x'), (11,'Therm','thm',1/105505585.262,0,'x'),
  (12,'Gigajoule','GJ',1e-9,0,'x'), (13,'Megawatt-hour','MWh',1/3.6e9,0,'x'),
  (14,'Ton of TNT','tTNT',1/4.184e9,0,'x'), (15,'Millijoule','mJ',1000,0,'x'),
  (16,'Kilowatt-hour','kWh',1/3.6e6,0,'x');

-- Force, base newton
CREATE TABLE c29 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c29 VALUES
  (1,'Newton','N',1,0,'x'), (2,'Kilonewton','kN',0.001,0,'x'), (3,'Dyne','dyn',1e5,0,'x'),
  (4,'Pound-force','lbf',1/4.4482216152605,0,'x'), (5,'Kilogram-force','kgf',1/9.80665,0,'x'),
  (6,'Poundal','pdl',1/0.138254954376,0,'x'), (7,'Ounce-force','ozf',1/0.27801385095378125,0,'x'),
  (8,'Meganewton','MN',1e-6,0,'x'), (9,'Ton-force (metric)','tf',1/9806.65,0,'x'),
  (10,'Kip','kip',1/4448.2216152605,0,'x');

-- Frequency, base hertz
CREATE TABLE c30 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c30 VALUES
  (1,'Hertz','Hz',1,0,'x'), (2,'Kilohertz','kHz',1e-3,0,'x'), (3,'Megahertz','MHz',1e-6,0,'x'),
  (4,'Gigahertz','GHz',1e-9,0,'x'), (5,'Terahertz','THz',1e-12,0,'x'), (6,'Millihertz','mHz',1000,0,'x'),
  (7,'Revolutions per minute','rpm',60,0,'x'), (8,'Radian per second','rad/s',6.283185307179586,0,'x'),
  (9,'Degree per second','°/s',360,0,'x');

-- Illumination, base lux
CREATE TABLE c42 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c42 VALUES
  (1,'Lux','lx',1,0,'x'), (2,'Kilolux','klx',1e-3,0,'x'), (3,'Phot','ph',1e-4,0,'x'),
  (4,'Nox','nx',1000,0,'x'), (5,'Lumen per square meter','lm/m²',1,0,'x'),
  (6,'Lumen per square centimeter','lm/cm²',1e-4,0,'x'), (7,'Lumen per square foot','lm/ft²',0.09290304,0,'x'),
  (8,'Lumen per square inch','lm/in²',0.00064516,0,'x'), (9,'Millilux','mlx',1000,0,'x'),
  (10,'Foot-candle','fc',0.09290304,0,'x');

-- Power, base watt (ids 15-29 are free)
CREATE TABLE c59 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c59 VALUES
  (1,'Watt','W',1,0,'x'), (2,'Kilowatt','kW',0.001,0,'x'), (3,'Megawatt','MW',1e-6,0,'x'),
  (4,'Gigawatt','GW',1e-9,0,'x'), (5,'Milliwatt','mW',1000,0,'x'), (6,'Joule per second','J/s',1,0,'x'),
  (7,'Metric horsepower','PS',1/735.49875,0,'x'), (8,'BTU per hour','BTU/h',1/0.29307107017222,0,'x'),
  (9,'Erg per second','erg/s',1e7,0,'x'), (10,'Foot-pound per second','ft·lbf/s',1/1.3558179483314004,0,'x'),
  (11,'Kilocalorie per hour','kcal/h',1/1.163,0,'x'), (12,'Calorie per second','cal/s',1/4.184,0,'x'),
  (13,'Terawatt','TW',1e-12,0,'x'), (14,'Ton of refrigeration','TR',1/3516.8528420667,0,'x'),
  (30,'Horsepower','hp',1/745.69987158227022,0,'x');

-- Pressure, base pascal
CREATE TABLE c62 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c62 VALUES
  (1,'Bar','bar',1e-5,0,'x'), (2,'Pascal','Pa',1,0,'x'), (3,'Kilopascal','kPa',1e-3,0,'x'),
  (4,'Megapascal','MPa',1e-6,0,'x'), (5,'Pound per square inch','psi',1/6894.757293168361,0,'x'),
  (6,'Atmosphere','atm',1/101325.0,0,'x'), (7,'Millimeter of mercury','mmHg',1/133.322387415,0,'x'),
  (8,'Torr','Torr',760/101325.0,0,'x'), (9,'Inch of mercury','inHg',1/3386.389,0,'x'),
  (10,'Millibar','mbar',0.01,0,'x'), (11,'Hectopascal','hPa',0.01,0,'x'),
  (12,'Kilogram-force per square centimeter','kgf/cm²',1/98066.5,0,'x'),
  (13,'Millimeter of water','mmH2O',1/9.80665,0,'x'), (14,'Kilopound per square inch','ksi',1/6894757.293168361,0,'x');

-- Sound (level), base decibel
CREATE TABLE c67 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c67 VALUES
  (1,'Decibel','dB',1,0,'x'), (2,'Bel','B',0.1,0,'x'), (3,'Neper','Np',0.11512925464970229,0,'x'),
  (4,'Centibel','cB',10,0,'x'), (5,'Decineper','dNp',1.1512925464970229,0,'x');

-- Velocity, base meter per second
CREATE TABLE c82 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c82 VALUES
  (1,'Meter per second','m/s',1,0,'x'), (2,'Kilometer per second','km/s',1e-3,0,'x'),
  (3,'Centimeter per second','cm/s',100,0,'x'), (4,'Millimeter per second','mm/s',1000,0,'x'),
  (5,'Foot per second','ft/s',1/0.3048,0,'x'), (6,'Mile per hour','mph',1/0.44704,0,'x'),
  (7,'Inch per second','in/s',1/0.0254,0,'x'), (8,'Knot','kn',3600/1852.0,0,'x'),
  (9,'Mach (sea level)','Ma',1/340.29,0,'x'), (10,'Speed of light','c',1/299792458.0,0,'x'),
  (11,'Foot per minute','ft/min',60/0.3048,0,'x'), (12,'Meter per minute','m/min',60,0,'x'),
  (13,'Yard per second','yd/s',1/0.9144,0,'x'), (14,'Mile per second','mi/s',1/1609.344,0,'x'),
  (15,'Mile per minute','mi/min',60/1609.344,0,'x'), (16,'Meter per hour','m/h',3600,0,'x'),
  (17,'Kilometer per hour','km/h',3.6,0,'x');

-- Numeral system: the formula is the number base
CREATE TABLE c90 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
INSERT INTO c90 VALUES
  (1,'Decimal','dec',1,0,'10'), (2,'Hexadecimal','hex',1,0,'16'), (3,'Binary','bin',1,0,'2'),
  (4,'Octal','oct',1,0,'8');

-- Categories without units (findUnitLocation queries every table of Categories.categoryIds)
CREATE TABLE c1 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c2 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c5 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c6 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c7 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c8 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c9 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c13 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c14 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c15 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c16 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c17 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c18 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c19 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c20 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c21 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c23 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c24 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c25 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c26 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c27 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c28 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c31 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c32 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c33 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c34 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c35 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c36 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c37 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c38 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c39 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c40 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c41 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c43 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c44 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c46 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c47 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c48 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c49 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c50 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c51 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c52 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c53 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c54 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c55 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c56 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c57 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c58 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c60 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c61 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c63 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c64 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c65 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c66 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c68 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c69 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c70 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c71 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c72 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c73 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c75 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c76 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c77 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c78 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c80 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c81 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c83 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c84 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c85 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c86 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);
CREATE TABLE c88 (_id INTEGER PRIMARY KEY, name TEXT, abbr TEXT, factor REAL, shift REAL, formular TEXT);

COMMIT;
