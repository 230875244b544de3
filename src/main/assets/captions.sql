CREATE TABLE Categories (id INTEGER PRIMARY KEY, name TEXT NOT NULL);
CREATE TABLE Captions (id INTEGER PRIMARY KEY, text TEXT NOT NULL, category_id INTEGER NOT NULL REFERENCES Categories(id), favorite INTEGER NOT NULL DEFAULT 0);
INSERT INTO Categories (id, name) VALUES (1, 'Autumn Leaves'), (2, 'Pumpkin Season'), (3, 'Cozy Sweater Weather'), (4, 'Harvest Moon');
INSERT INTO Captions (id, text, category_id, favorite) VALUES
(1, 'Leaves are falling and so am I, for autumn.', 1, 0),
(2, 'Every leaf speaks bliss to me, fluttering from the autumn tree.', 1, 0),
(3, 'Crunchy leaves underfoot, warm sun overhead.', 1, 0),
(4, 'Oh my gourd, it is finally fall!', 2, 0),
(5, 'Pumpkin spice and everything nice.', 2, 0),
(6, 'Hey there, pumpkin.', 2, 0),
(7, 'Sweater weather is better weather.', 3, 0),
(8, 'Hot cocoa, warm socks and a good book.', 3, 0),
(9, 'Chasing the glow of the harvest moon.', 4, 0),
(10, 'Golden fields and a moonlit night.', 4, 0);
